package pl.com.galmelix.util;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/**
 * Narzędzia do formatowania liczb i rozmiarów do postaci czytelnej dla człowieka.
 *
 */
public class SizeFormatter {

    private static final String[] strings;

    static {
        strings = new String[]{ decode("X>") /* " B" */, decode("X1b") /* " MB" */, decode("X\u0017b") /* " kB" */ };
    }

    private SizeFormatter(){ }

    /**
     * Podaje string reprezentujący podaną liczbę z doklejonym przyrostkiem jednostki.
     * @param number liczba do sformatowania
     * @return sformatowany numer
     */
    public static String formatNumber(long number) {
        return formatNumber(number, 0);
    }
    
    /**
     * Podaje string reprezentujący podaną liczbę z doklejonym przyrostkiem jednostki.
     * String zostanie dopełniony od lewej strony do wymaganej liczby znaków.
     * @param number liczba do sformatowania
     * @param leadingWhiteSpace wymagana minimalna długość stringa
     * @return sformatowany numer
     */
    public static String formatNumber(long number, int leadingWhiteSpace) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        String resultString = numberFormat.format(number) + strings[0];
        resultString = StringUtils.leftPad(resultString, leadingWhiteSpace, ' ');
        return resultString;
    }
    
    /**
     * Podaje string reprezentujący rozmiar w kilobajtach (liczba / 1024) z przyrostkiem jednostki.
     * Liczba kB nie zawiera części ułamkowych.
     * @param number liczba do sformatowania
     * @return sformatowany numer
     */
    public static String formatKilobytes(long number) {
        return formatKilobytes(number, 0); 
    }
    
    /**
     * Podaje string reprezentujący rozmiar w kilobajtach (liczba / 1024) z przyrostkiem jednostki.
     * @param bytes liczba do sformatowania
     * @param precision ilość cyfr po przecinku
     * @return sformatowany numer
     */
    public static String formatKilobytes(long bytes, int precision) {
        return formatKilobytes(bytes, precision, 0);
    }
    
    /**
     * Podaje string reprezentujący rozmiar w kilobajtach (liczba / 1024) z przyrostkiem jednostki.
     * String zostanie dopełniony od lewej strony do wymaganej liczby znaków.
     * @param bytes liczba do sformatowania
     * @param decimalPlaces ilość cyfr po przecinku
     * @param leadingWhiteSpace wymagana minimalna długość stringa
     * @return sformatowany numer
     */
    public static String formatKilobytes(long bytes, int decimalPlaces, int leadingWhiteSpace) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(decimalPlaces);
        numberFormat.setMaximumFractionDigits(decimalPlaces);
        double kbRaw = bytes / 1024.0;
        String resultString = numberFormat.format(kbRaw);
        if(decimalPlaces > 0 && resultString.indexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()) < 0) {
            resultString += DecimalFormatSymbols.getInstance().getDecimalSeparator() + StringUtils.rightPad("", decimalPlaces, '0');
        }
        resultString = resultString + strings[2];
        resultString = StringUtils.leftPad(resultString, leadingWhiteSpace, ' ');
        return resultString;
    }
    
    /**
     * Podaje string reprezentujący rozmiar w megabajtach (liczba / 1024 / 1024) z przyrostkiem jednostki.
     * Liczba MB nie zawiera części ułamkowych.
     * @param number liczba do sformatowania
     * @return sformatowany numer
     */
    public static String formatMegabytes(long number) {
        return formatMegabytes(number, 0);
    }

    /**
     * Podaje string reprezentujący rozmiar w megabajtach (liczba / 1024 / 1024) z przyrostkiem jednostki.
     * @param number liczba do sformatowania
     * @param precision ilość cyfr po przecinku
     * @return sformatowany numer
     */
    public static String formatMegabytes(long number, int precision) {
        return formatMegabytes(number, precision, 0);
    }

    /**
     * Podaje string reprezentujący rozmiar w megabajtach (liczba / 1024 / 1024) z przyrostkiem jednostki.
     * String zostanie dopełniony od lewej strony do wymaganej liczby znaków.
     * @param number liczba do sformatowania
     * @param precision ilość cyfr po przecinku
     * @param leadingWhiteSpace wymagana minimalna długość stringa
     * @return sformatowany numer
     */
    public static String formatMegabytes(long number, int precision, int leadingWhiteSpace) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(precision);
        numberFormat.setMaximumFractionDigits(precision);
        double mbRaw = (number / 1024.0) / 1024.0;
        String resultString = numberFormat.format(mbRaw);
        if(precision > 0 && resultString.indexOf(DecimalFormatSymbols.getInstance().getDecimalSeparator()) < 0) {
            resultString += DecimalFormatSymbols.getInstance().getDecimalSeparator() + StringUtils.rightPad("", precision, '0');
        }
        resultString = resultString + strings[1];
        resultString = StringUtils.leftPad(resultString, leadingWhiteSpace, ' ');
        return resultString;
    }
    
    
    /**
     * Podaje string reprezentujący rozmiar w bajtach, kilobajtach lub megabajtach.
     * Liczba kB i MB nie zawierają części ułamkowej.
     * @param number liczba do sformatowania
     * @return sformatowany numer
     */
    public static String formatAutoSize(long number) {
        return formatAutoSize(number, 0);
    }
    
    /**
     * Podaje string reprezentujący rozmiar w bajtach, kilobajtach lub megabajtach.
     * @param number liczba do sformatowania
     * @param precision ilość cyfr po przecinku dla wartości kB lub MB
     * @return sformatowany numer
     */
    public static String formatAutoSize(long number, int precision) {
        return formatAutoSize(number, precision, 0);
    }
    
    /**
     * Podaje string reprezentujący rozmiar w bajtach, kilobajtach lub megabajtach.
     * Megabajty są używane dla wartości większych niż 1048576, kilobajty dla wartości większych niż 1024.
     * String zostanie dopełniony od lewej strony do wymaganej liczby znaków.
     * @param bytes rozmiar w bajtach
     * @param precision ilość cyfr po przecinku dla wartości kB lub MB
     * @param leadingWhiteSpace wymagana minimalna długość stringa
     * @return sformatowany numer
     */
    public static String formatAutoSize(long bytes, int precision, int leadingWhiteSpace) {
        String resultString;
        boolean mb = bytes > 1024 * 1024;
        boolean kb = bytes > 1024;
        if (mb) resultString = formatMegabytes(bytes, precision, leadingWhiteSpace);
        else if (kb) resultString = formatKilobytes(bytes, precision, leadingWhiteSpace);
        else resultString = formatNumber(bytes, leadingWhiteSpace);
        return resultString;
    }
    
    // Odszyfrowuje zaciemniony napis: każdy znak jest XOR-owany z cyklicznym kluczem.
    private static String decode(String encoded) {
        char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 5){
                case 0:
                    mask = 120; break;
                case 1:
                    mask = 124; break;
                case 2:
                    mask = 32; break;
                case 3:
                    mask = 79; break;
                default:
                    mask = 50; break;
            }
            charArray[i] = (char) (charArray[i] ^ mask);
        }
        return new String(charArray).intern();
    }
    
}
