package pl.com.galmelix.util;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Narzędzie do dodawania ścieżek do class-path aplikacji przy wykorzystaniu mechanizmów reflection.
 * @see java.lang.ClassLoader#getSystemClassLoader()
 */
public class ClassPathLoader {

    private static final String[] strings;

    static {
        strings = new String[]{ decode(""), decode("S3yeI~") }; // "addURL"
    }
    private static final Class[] urlParameterTypes = new Class[]{ URL.class };
    
    /**
     * Dodaje podaną ścieżkę do class-path systemowego loadera
     * @param path ścieżka systemowa
     * @throws IOException jeśli ścieżka jest nieprawidłowa
     */
    public static void addPath(String path) throws IOException {
        addFile(new File(path));
    }

    /**
     * Dodaje podaj plik do class-path systemowego loadera
     * @param f plik
     * @throws IOException jeśli ścieżka jest nieprawidłowa
     */
    public static void addFile(File f) throws IOException {
        addURL(f.toURI().toURL());
    }

    /**
     * Dodaj podany adres do class-path systemowego loadera
     * @param u adres
     * @throws IOException jeśli nie udało się dodać adresu
     */
    public static void addURL(URL u) throws IOException {
        Class sysclass = URLClassLoader.class;
        try {
            URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
            Method method = sysclass.getDeclaredMethod(strings[1], urlParameterTypes);
            method.setAccessible(true);
            method.invoke(sysloader, new Object[]{ u });
        } catch (Throwable t) {
            t.printStackTrace();
            throw new IOException(strings[0]);
        }
    }
    
    // Odszyfrowuje zaciemniony napis: każdy znak jest XOR-owany z cyklicznym kluczem.
    private static String decode(String encoded) {
        char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 5){
                case 0:
                    mask = '2'; break;
                case 1:
                    mask = 'W'; break;
                case 2:
                    mask = 29; break;
                case 3:
                    mask = '0'; break;
                default:
                    mask = 27; break;
            }
            charArray[i] = (char) (charArray[i] ^ mask);
        }
        return new String(charArray).intern();
    }
}
