package pl.com.galmelix.util;

import java.io.File;

/**
 * Pluggable detector of a file's type, used by {@link FileTypeDetector}.
 */
public interface FileChecker {
    /**
     * @return 0 to be asked before the built-in detection, any other value to be asked after it
     */
    public int getKind();

    /**
     * @param file the file to examine
     * @return the type of the file, or null when the checker does not know it
     */
    public String detect(File file);
}
