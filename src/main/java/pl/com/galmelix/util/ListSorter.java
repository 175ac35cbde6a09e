package pl.com.galmelix.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ListSorter {

    private static final String[] strings;

    static {
        strings = new String[]{ decode(""), decode("") };
    }

    private ListSorter(){}

    /**
     * Sortuje podaną listę. Algorytm sortowania oparty na quicksortcie i jako taki sortuje listę <b>in-place</b>, nie
     * tworząc dodatkowych kopii podanej listy.
     * @param list lista elementów do posortowania
     * @param c obiekt który sortuje elementy listy
     */
    public static void sort(List list, Comparator c) {
        Preconditions.requireNonNull(strings[1], list);
        Preconditions.requireNonNull(strings[0], c);
        if (list.size() <= 1) return;
            quickSort(list, 0, list.size()-1, c);
    }

    /**
     * Implementacja algorytmu QUICKSORT.
     * @param list sortowana lista. Musi obsługiwać metody #set i #get
     * @param lo Indeks elementa od którego zaczynamy sortować liste
     * @param hi Indeks elementa na którym kończymy sortować listę
     * @param c obiekt porównujący elementy listy
     */
    private static void quickSort(List list, int lo, int hi, Comparator c) {               
        Object mid;
        int i=lo;
        int j=hi;
        mid = list.get((lo+hi)/2);
        do {
            while (c.compare(list.get(i), mid) < 0) i++;
            while (c.compare(mid, list.get(j)) < 0) j--;
            if (i<=j) {
                if (c.compare(list.get(i), list.get(j)) > 0) {
                    Object h;
                    h = list.get(i); list.set(i, list.get(j)); list.set(j,h);
                }
                i++; j--;
            }
        } while (i<=j);
        if (lo<j) quickSort(list, lo, j, c);
        if (i<hi) quickSort(list, i, hi, c);
    }
    
    /**
     * Odwraca kolejność elementów podanej listy. Tworzy wewnętrzną kopię listy, więc nie działa in-place.
     * @param list listę do odwrócenia
     */
    public static void reverse(List list) {
        Preconditions.requireNonNull(strings[1], list);
        ArrayList copy = new ArrayList(list);
        list.clear();
        while(!copy.isEmpty()) {
            list.add(copy.remove(copy.size()-1));
        }
    }

    // Odszyfrowuje zaciemniony napis: każdy znak jest XOR-owany z cyklicznym kluczem.
    private static String decode(String encoded) {
        char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 5){
                case 0:
                    mask = 'k'; break;
                case 1:
                    mask = 'U'; break;
                case 2:
                    mask = '2'; break;
                case 3:
                    mask = 'n'; break;
                default:
                    mask = '\n'; break;
            }
            charArray[i] = (char) (charArray[i] ^ mask);
        }
        return new String(charArray).intern();
    }


}
