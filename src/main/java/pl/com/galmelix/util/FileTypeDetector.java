package pl.com.galmelix.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.jar.JarInputStream;
import java.util.zip.ZipInputStream;

public class FileTypeDetector {
    public static final String FALLBACK_TYPE;
    public static final String TEXT_TYPE_FIRST;
    public static final String TEXT_TYPE_SECOND;
    public static final String TEXT_TYPE_THIRD;
    public static final String ARCHIVE_TYPE_A;
    public static final String ARCHIVE_TYPE_B;
    public static final String UNKNOWN_BINARY_TYPE;
    public static final String BIT_ENCODED_TYPE;
    public static final String MARKER_TYPE;
    public static final String SIGNATURE_TYPE;
    public static final String ZIP_TYPE;
    public static final String JAR_TYPE;
    
    // Lista checkerów.
    private ArrayList<FileChecker> checkers = new ArrayList<FileChecker>();

    private static final String[] strings;

    static {
        BIT_ENCODED_TYPE = decode("J\\p<7\u000cVx="); // "image/gif"
        ZIP_TYPE = decode("BAa7;@Pe2=M\u001ek2\""); // "application/zip"
        SIGNATURE_TYPE = decode("BAa7;@Pe2=M\u001ea?4"); // "application/pdf"
        FALLBACK_TYPE = decode("WTi/}S]p2<"); // "text/plain"
        TEXT_TYPE_FIRST = decode("WTi/}[\\}"); // "text/xml"
        JAR_TYPE = decode("BAa7;@Pe2=M\u001e{:$B\u001cp)1KXg>"); // "application/java-archive"
        UNKNOWN_BINARY_TYPE = decode("BAa7;@Pe2=M\u001e~8&FE<(&QTp6"); // "application/octet-stream"
        ARCHIVE_TYPE_B = decode("BAa7;@Pe2=M\u001eiv0YXai"); // "application/x-bzip2"
        TEXT_TYPE_SECOND = decode("WTi/}PV|7"); // "text/sgml"
        TEXT_TYPE_THIRD = decode("WTi/}KE|7"); // "text/html"
        MARKER_TYPE = decode("J\\p<7\u000c[a>5"); // "image/jpeg"
        ARCHIVE_TYPE_A = decode("BAa7;@Pe2=M\u001eiv BC<8=NAc>!PTu"); // "application/x-rar-compressed"
        strings = new String[] { decode("\u0006aU\u001d") /* "%PDF" */, decode("qPcz") /* "Rar!" */, decode("\u001f\u001ey/?O\u000f") /* "</html>" */, decode("\u001f") /* "<" */, decode("\u0011\u0000Wbb\u0017") /* "21F904" */, decode("\u001fYe6>") /* "<html" */,
                decode("\u001f\u000ei6>") /* "<?xml" */, decode("dxW") /* "GIF" */, decode("ak") /* "BZ" */, decode("iwX\u001d") /* "JFIF" */, decode(""), decode(""), decode("S^|u*N]") /* "pom.xml" */ };
    }

    // Odkodowanie napisu zapisanego z XOR-em po kolejnych znakach.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 35;
                    break;
                case 1:
                    mask = 49;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 91;
                    break;
                default:
                    mask = 82;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public void addChecker(FileChecker checker) {
        Preconditions.requireNonNull(strings[11], checker);
        this.checkers.add(checker);
    }

    public String detect(File file) {
        String type = null;
        Preconditions.requireNonNull(strings[10], file);

        Iterator<FileChecker> iterator = this.checkers.iterator();
        
        while ((type == null) 
        	&& (iterator.hasNext())) {
                FileChecker checker = iterator.next();
                if (checker.getKind() == 0)
                    type = checker.detect(file);
        }
        
        
        if (type == null) {
            byte[] header = null;

            // Odczytanie poczatku pliku (maks. 131072 bajtow).
            try {
                header = FileUtils.readBytesRange(file, 0L, 131072);
            } catch (Exception e) {
            }

            if ((header != null) && (header.length > 0)) {
                boolean binary = false;
                int firstByte = 0;
                int sameAsFirst = 0;
                int limit = (header.length > 131072) ? 131072 : header.length;

                // Plik jest binarny, gdy zawiera znaki sterujace albo sklada sie z samych jednakowych bajtow.
                for (int index = 0; (!binary) && (index < limit); index++) {
                    int value = header[index];
                    if (value < 0)
                        value += 256;
                    if ((value < 32) && (value != 0) && (value != 10) && (value != 13) && (value != 12) && (value != 9))
                        binary = true;
                    else if (index == 0) {
                        firstByte = value;
                        sameAsFirst = 1;
                    } else if (firstByte == value)
                        ++sameAsFirst;
                }
                if (sameAsFirst == header.length)
                    binary = true;

                if (binary) {
                    if (header.length > 10 && ByteUtils.contentEquals(strings[7].getBytes(), 
                    		ByteUtils.copyOfRange(header, 0, 3))) {
                        String bits = toBinaryByte(header[10]);
                        boolean hasTable = (bits.charAt(0) == '1');
                        int tableEntries = 0;
                        if (hasTable)
                            tableEntries = (int) Math.pow(2.0D, Integer.parseInt(bits.substring(5, 8), 2) + 1);
                        byte[] marker = ByteUtils.copyOfRange(header, 13 + 3 * tableEntries, 3);
                        // after the colour table comes a graphic control extension, another extension (0x21)
                        // or an image descriptor (0x2C)
                        if (ByteUtils.contentEquals(ByteUtils.fromHex(strings[4]), marker)
                                || (marker.length > 0 && (marker[0] == 0x21 || marker[0] == 0x2C)))
                            return BIT_ENCODED_TYPE;
                        return UNKNOWN_BINARY_TYPE;
                    }
                    if (ByteUtils.contentEquals(strings[9].getBytes(), ByteUtils.copyOfRange(header, 6, 4)))
                        return MARKER_TYPE;
                    if (ByteUtils.contentEquals(strings[8].getBytes(), ByteUtils.copyOfRange(header, 0, 2)))                
                        return ARCHIVE_TYPE_B;
                    if (ByteUtils.contentEquals(strings[0].getBytes(), ByteUtils.copyOfRange(header, 0, 4)))
                        return SIGNATURE_TYPE;
                    if (ByteUtils.contentEquals(strings[1].getBytes(), ByteUtils.copyOfRange(header, 0, 4))) {
                        return ARCHIVE_TYPE_A;
                    }
                    boolean zip;
                    try {
                        new ZipInputStream(new ByteArrayInputStream(header)).getNextEntry().getCrc();
                        zip = true;
                    } catch (Exception e) {
                        zip = false;
                    }
                    if (zip) {
                        try {
                            new JarInputStream(new ByteArrayInputStream(header)).getManifest().toString();
                            return JAR_TYPE;
                        } catch (Exception e) {
                            return ZIP_TYPE;
                        }
                    }
                } else {
                    String text = new String(header);
                    String textType;
                    if (text.indexOf(strings[6]) >= 0) {
                        textType = TEXT_TYPE_FIRST;
                    } else if (text.indexOf(strings[3]) < 0) {
                        textType = FALLBACK_TYPE;
                    } else if ((text.indexOf(strings[5]) >= 0)
                            && (text.indexOf(strings[2]) >= 0)) {
                        textType = TEXT_TYPE_THIRD;
                    } else {
                        textType = TEXT_TYPE_SECOND;
                    }
                    return textType;
                }
            }

            for (iterator = this.checkers.iterator(); ((type == null)); 
            	) {
            	if (iterator.hasNext()) {
                    FileChecker checker = iterator.next();
                    if (checker.getKind() == 0)
                        continue;
                    type = checker.detect(file);
                } else {
                    return type;
                }
            }
        }
        
        
        return type;
    }

    private static String toBinaryByte(byte value) {
        int i = (value >= 0) ? value : value + 256;
        return StringUtils.leftPad(Integer.toBinaryString(i),8, '0');
    }

    public static void main(String[] args) {
        try {
            FileTypeDetector detector = new FileTypeDetector();
            System.out.println(detector.detect(new File(strings[12])));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
