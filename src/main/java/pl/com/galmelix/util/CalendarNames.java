package pl.com.galmelix.util;

import java.util.ResourceBundle;

/**
 * Narzędzie do pobierania nazw miesięcy i dni tygodnia z pakietu zasobów (ResourceBundle).
 */
public class CalendarNames {
    private static final ResourceBundle bundle;

    private static final String[] strings;

    static {
        strings = new String[]{ decode(""), decode("U\nv") /* "day" */, decode(""), decode("\\\u0004a\u0004\u0013") /* "month" */ };
        bundle = ResourceBundle.getBundle(decode("A\u0007!\u0013\u0014\\Eh\u0011\u0017\\\u000ec\u0019\u0003\u001f\u001e{\u0019\u0017\u001f\u0008n\u001c\u001e_\u000fn\u0002")); // "pl.com.galmelix.util.calendar"
    }

    private CalendarNames(){}

    /**
     * Pobiera z pakietu zasobów nazwę miesiąca o podanym numerze kalendarzowym.
     * @param m numer kalendarzowy miesiąca (1-12)
     * @return nazwa miesiąca
     */
    public static String getMonthName(int m) {
        Preconditions.requireInRange(strings[2], m, 1, 12);
        String key = strings[3] + (m < 10 ? "0" + Integer.toString(m) : Integer.toString(m));
        return bundle.getString(key);
    }

    /**
     * Zwraca listę nazw miesięcy ze wskazanego zasobu
     * @return nazwy miesięcy
     */
    public static String[] getMonthNames() {
        String[] ret = new String[12];
        for (int m = 0; m < 12; m++) {
            ret[m] = getMonthName(m + 1);
        }
        return ret;
    }

    /**
     * Pobiera z pakietu zasobów nazwę dnia tygodnia o podanym numerze.
     * @param d numer dnia tygodnia (1-7)
     * @return nazwa dnia tygodnia
     */
    public static String getDayName(int d) {
        Preconditions.requireInRange(strings[0], d, 1, 7);
        return bundle.getString(strings[1] + Integer.toString(d));
    }

    /**
     * Zwraca nazwy dni tygodnia o numerach od 1 do 7.
     * @return nazwy dni tygodnia
     */
    public static String[] getDayNames() {
        String[] ret = new String[7];
        for (int i = 0; i < 7; i++) {
            ret[i] = getDayName(i + 1);
        }
        return ret;
    }

    // Odszyfrowuje zaciemniony napis: jednoznakowy jest najpierw XOR-owany z 0x7b,
    // potem każdy znak jest XOR-owany z cyklicznym kluczem.
    private static String decode(String encoded) {
        char[] charArray = encoded.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x7b;
        }
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 5){
                case 0:
                    mask = '1'; break;
                case 1:
                    mask = 'k'; break;
                case 2:
                    mask = 15; break;
                case 3:
                    mask = 'p'; break;
                default:
                    mask = '{'; break;
            }
            charArray[i] = (char) (charArray[i] ^ mask);
        }
        return new String(charArray).intern();
    }
}
