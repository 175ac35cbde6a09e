package pl.com.galmelix.xml;

import pl.com.galmelix.util.StringUtils;

/**
 * Prosta klasa do generowania dokumentow XML.
 * 
 */
public class XmlWriter {
	/** Zakodowane teksty dopisywane do bufora. */
	private static final String[] TEXTS = {
		decode("\u000cF"), // "=\""
		decode("\rK"), // "</"
		decode("#"), // "\n"
		decode("\u0011\u0012\u0008\u000fmTYK"), // " value=\""
		decode("\u0013KW"), // "\"/>"
		decode("\u0015"), // "<"
		decode("\u001eZ") // "/>"
	};

	/** Pary tekstow zamienianych przez {@link #escape(String)} i {@link #unescape(String)}. */
	private static final String[][] replacements = {
		{"&", decode("\u0017\u0005\u0004\u0013#")}, // "&amp;"
		{"<", decode("\u0017\u0008\u001dX")}, // "&lt;"
		{">", decode("\u0017\u0003\u001dX")}, // "&gt;"
		{"\"", decode("\u0017\u0015\u001c\u000cl\n")}, // "&quot;"
		{"'", decode("\u0017\u0005\u0019\u000ck\n")} // "&apos;"
	};

	/** Flag read by the handlers of this package; their normal paths run while it is 0. */
	public static int mode = 0;

	/** The buffer. */
	private StringBuffer buffer = null;
	
    /**
     * Replaces in the text the first element of every replacement pair
     * with the second one.
     *
     * @param text the string to be converted
     * @return the converted string.  
     */
    public static String escape(String text) {
    	String result = text;

   		if (! StringUtils.isEmpty(text)) {
            for (String[] elem : replacements) {
        	    result = StringUtils.replace(result, elem[0], elem[1]);
            }
   		}

   		return result;
    }
    
    /**
     * Replaces in the text the second element of every replacement pair
     * with the first one, the pairs taken in reverse order.
     *
     * @param text the string to be converted
     * @return the converted string 
     * @see #escape(String)
     */
    public static String unescape(String text) {
    	String result = text;
    	
	    if (! StringUtils.isEmpty(text)) {
	    	for (int i = replacements.length - 1; i >= 0; i--) {
	    		result = StringUtils.replace(result, replacements[i][1], replacements[i][0]);
	    	}
	    }
	    
	    return result;
    }
    
	/**
	 * Instantiates a new xml writer.
	 */
	public XmlWriter()
    {
        buffer = new StringBuffer();
    }

	/**
	 * Write escaped.
	 * 
	 * @param str the str
	 */
	public void writeEscaped(String str) {
		if (str != null) {
			appendEscaped(str, false);
		}
	}

	/**
	 * Append escaped.
	 * 
	 * @param str the str
	 * @param newLine the new line
	 */
	public void appendEscaped(String str, boolean newLine) {
		appendRaw(escape(str), newLine);
	}
	

	/**
	 * Write raw.
	 * 
	 * @param str the str
	 */
	public void writeRaw(String str) {
		if (str != null) {
			appendRaw(str, false);
		}
	}

	/**
	 * Append raw.
	 * 
	 * @param str the str
	 * @param newLine the new line
	 */
	public void appendRaw(String str, boolean newLine) {
		buffer.append(str);
		if (newLine) {
			newLine();
		}
	}

	/**
	 * New line.
	 */
	public void newLine() {
		buffer.append(TEXTS[2]);
	}

	/**
	 * Append text.
	 * 
	 * @param str the str
	 */
	public void appendText(String str) {
		buffer.append("<");
		buffer.append(str);
	}
	
	/**
	 * End line.
	 */
	public void endLine() {
		newLineOptional(false);
	}

	/**
	 * New line optional.
	 * 
	 * @param newLine the new line
	 */
	public void newLineOptional(boolean newLine) {
		buffer.append(">");
		if (newLine) {
			newLine();
		}
	}
	
	/**
	 * Finish line.
	 */
	public void finishLine()
	{
		endLineOptional(false);
	}

	/**
	 * End line optional.
	 * 
	 * @param newLine the new line
	 */
	public void endLineOptional(boolean newLine)
	{
		buffer.append(TEXTS[6]);
		if (newLine) {
			newLine();
		}
	}

	/**
	 * Open tag.
	 * 
	 * @param str the str
	 */
	public void writeTag(String str) {
		openTag(str, false);
	}

	/**
	 * Open tag.
	 * 
	 * @param str the str
	 * @param newLine the new line
	 */
	public void openTag(String str, boolean newLine) {
		appendText(str);
		endLine();
		if (newLine) {
			newLine();
		}
	}

	/**
	 * Close tag.
	 * 
	 * @param str the str
	 */
	public void writeCloseTag(String str) {
		closeTag(str, false);
	}
	
	/**
	 * Close tag.
	 * 
	 * @param str the str
	 * @param newLine the new line
	 */
	public void closeTag(String str, boolean newLine) {
		buffer.append(TEXTS[1]);
		buffer.append(str);
		newLineOptional(newLine);
	}

	/**
	 * Write attribute.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public void writeAttribute(String name, String value) {
		writeAttributeOptional(name, value, false);
	}
	
	/**
	 * Write attribute optional.
	 * 
	 * @param name the name
	 * @param value the value
	 * @param newLine the new line
	 */
	public void writeAttributeOptional(String name, String value, boolean newLine) {
		if (name != null) {
			writeTag(name);
			if (value != null) {
				buffer.append(value);
			}
			writeCloseTag(name);
			if (newLine) {
				newLine();
			}
		}
	}

	/**
	 * Write raw attribute.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public void writeRawAttribute(String name, String value) {
		if (name != null && value != null) {
			writeRaw(" ");
			writeRaw(name);
			writeRaw(TEXTS[0]);
			writeRaw(value);
			writeRaw("\"");
		}
	}

	/**
	 * Write integer attribute.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public void writeIntAttribute(String name, int value) {
		if (name != null) {
			writeRaw(" ");
			writeRaw(name);
			writeRaw(TEXTS[0]);
			writeRaw(Integer.toString(value));
			writeRaw("\"");
		}
	}

	/**
	 * Write element.
	 * 
	 * @param name the name
	 * @param value the value
	 */
	public void writeElement(String name, String value) {
		writeElementOptional(name, value, false);
	}
	
	/**
	 * Write element optional.
	 * 
	 * @param name the name
	 * @param value the value
	 * @param newLine the new line
	 */
	public void writeElementOptional(String name, String value, boolean newLine) {
		buffer.append(TEXTS[5]);
		buffer.append(name);
		buffer.append(TEXTS[3]);
		buffer.append(escape(value));
		buffer.append(TEXTS[4]);
		if (newLine) {
			newLine();
		}
	}

	/**
	 * Size.
	 * 
	 * @return the int
	 */
	public int length() {
		return buffer.length();
	}
	
    /**
     * Reset.
     */
    public void reset() {
        buffer = new StringBuffer();
    }
	
    /**
     * Gets the text.
     * 
     * @return the text
     */
    public String getText()
    {
        return buffer.toString();
    }
    
    public StringBuffer getBuffer() {
    	return buffer;
    }

    /**
     * Odtwarza tekst zakodowany w tej klasie.
     *
     * @param encoded zakodowany tekst
     * @return odkodowany tekst
     */
    private static String decode(String encoded) {
    	char[] chars = encoded.toCharArray();
    	if (chars.length == 1) {
    		chars[0] ^= 0x18;
    	}
    	for (int i = 0; i < chars.length; i++) {
    		int mask;
    		switch (i % 5) {
    			case 0:
    				mask = 49;
    				break;
    			case 1:
    				mask = 100;
    				break;
    			case 2:
    				mask = 105;
    				break;
    			case 3:
    				mask = 99;
    				break;
    			default:
    				mask = 24;
    				break;
    		}
    		chars[i] = (char) (chars[i] ^ mask);
    	}
    	return new String(chars).intern();
    }
}
