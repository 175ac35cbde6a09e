package pl.com.galmelix.util;

public class DigitProducts {
    /**
     * Sumuje iloczyny cyfr stojących na tych samych pozycjach w obu napisach.
     */
    public static int sumDigitProducts(String a, String b){
    int val = 0;
        for (int i = 0; i < b.length(); i++){
            val += Integer.parseInt(a.substring(i, i+1)) * Integer.parseInt(b.substring(i, i+1));
        }
        return val;
    }
}
