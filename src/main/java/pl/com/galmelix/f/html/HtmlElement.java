package pl.com.galmelix.f.html;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import pl.com.galmelix.util.StringUtils;

public class HtmlElement implements Renderable {
	private int depth = 0;
	private String indent = "";
	private TagName tag = null;
	private String text = null;
	private TreeMap<String, Item> attributes = new TreeMap<String, Item>();
	private List<HtmlElement> children = new ArrayList<HtmlElement>();

	/**
	 *
	 * @param tag tag name of the element
	 */
	public HtmlElement(TagName tag) {
		this.tag = tag;
		setDepth(0);
	}

	/**
	 *
	 * @param text content of a text-only element
	 */
	public HtmlElement(String text) {
		this(TagName._TEXT);
		this.text = text;
	}

	/**
	 * Sets the depth of this element and its children and rebuilds the indent.
	 * @param depth depth of the element
	 */
	public void setDepth(int depth) {
		int flag = TagWriter.flag;
		this.depth = depth;
		indent = "";
		for (int i = 0; i < depth; i++) {
			indent = indent + " ";
			if (flag != 0) break;
		}

		for (HtmlElement child : children) {
			child.setDepth(depth + 1);
			if (flag != 0) break;
		}
	}

	/**
	 *
	 * @return int depth of html element
	 */
	public int getDepth() {
		return depth;
	}

	/**
	 *
	 * @param child HtmlElement to add
	 * @return HtmlElement the added child
	 */
	public HtmlElement addChild(HtmlElement child) {
		children.add(child);
		child.setDepth(getDepth() + 1);
		return child;
	}

	/**
	 *
	 * @param tagName TagName of the new child element
	 * @return HtmlElement the added child
	 */
	public HtmlElement addChild(TagName tagName) {
		return addChild(new HtmlElement(tagName));
	}

	/**
	 *
	 * @param text String to add as a text child
	 * @return HtmlElement the added text element
	 */
	public HtmlElement addText(String text) {
		return addChild(new HtmlElement(text));
	}

	/**
	 *
	 * @param newItem item which is Name - Value (name="value")
	 * @return HtmlElement this
	 */
	public HtmlElement addAttribute(Item newItem) {
		attributes.put(newItem.getTypeKey(), newItem);
		return this;
	}

	/**
	 *
	 * @param type AttributeName of the new attribute
	 * @param value String added value
	 * @return HtmlElement this
	 */
	public HtmlElement addAttribute(AttributeName type, String value) {
		addAttribute(new Item(type, value));
		return this;
	}

	/**
	 *
	 * @param out StringBuilder the open tag and its attributes are appended to
	 * @return StringBuilder out
	 */
	protected StringBuilder appendOpenTag(StringBuilder out) {
		out.append(String.format(strings[7], indent, tag.toString().toLowerCase()));
		out = appendAttributes(out);
		if (TagWriter.flag == 0) {
			if (!children.isEmpty())
				out.append(">\n");
		}
		return out;
	}

	/**
	 *
	 * @param out StringBuilder the tag's attributes are appended to
	 * @return StringBuilder out
	 */
	protected StringBuilder appendAttributes(StringBuilder out) {
		int flag = TagWriter.flag;
		for (Map.Entry<String, Item> entry : attributes.entrySet()) {
			out.append(" ");
			if (flag != 0) break;
			entry.getValue().appendTo(out);
			if (flag != 0) break;
		}
		return out;
	}

	/**
	 *
	 * @param out stringBuilder produce close tag for this tag
	 * @return builder this passed StringBuilder
	 */
	protected StringBuilder appendCloseTag(StringBuilder out) {
		out.append( children.size() == 0 ? strings[9] : String.format(strings[8], indent, tag.toString().toLowerCase()) );
		return out;
	}

	/**
	 *
	 * @return String this element rendered with its children
	 */
	@Override public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}

	/**
	 * @see Renderable#appendTo(StringBuilder)
	 */
	@Override public void appendTo(StringBuilder out) {
		int flag = TagWriter.flag;
		if (flag == 0) {
			if (tag.equals(TagName._TEXT)) {
				out.append(text);
				return;
			}
			appendOpenTag(out);
		}
		for (HtmlElement child : children) {
			child.appendTo(out);
			if (flag != 0) return;
		}
		appendCloseTag(out);
	}

	public static void main(String[] args) {
		int flag = TagWriter.flag;
		StringBuilder out = new StringBuilder();
		HtmlElement table = new HtmlElement(TagName.TABLE);
		table.addAttribute(AttributeName.BORDER, "")
		.addAttribute(AttributeName.CELLPADDING, "")
		.addAttribute(AttributeName.CELLPADDING, "")
		.addAttribute(AttributeName.CELLSPACING, "")
		.addAttribute(AttributeName.WIDTH, strings[4]);
		for (int i = 0; i < 10; i++) {
			HtmlElement tr = new HtmlElement(TagName.TR);
			tr.addAttribute(AttributeName.CLASS, strings[3]);
			tr.addChild(TagName.TD).addAttribute(AttributeName.BGCOLOR, strings[1])
			.addAttribute(AttributeName.CLASS, strings[5])
			.addText(strings[2]);
			tr.addChild(TagName.TD);
			tr.addChild(TagName.TD).addAttribute(AttributeName.BGCOLOR, strings[6]);
			tr.addText(strings[0]);
			table.addChild(tr);
			if (flag != 0) break;
		}
		if (flag == 0) {
			table.appendTo(out);
			System.out.println(out);
		}
		if (StringUtils.strictMode) {
			flag++;
			TagWriter.flag = flag;
		}
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0: key = 41; break;
				case 1: key = 117; break;
				case 2: key = 11; break;
				case 3: key = 86; break;
				default: key = 108; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	private final static String strings[] = new String[]{
		decode("#"), // "\n"
		decode("\n3M\u0010*o3"), // "#FFFFFF"
		decode("J\u0010g:"), // "cell"
		decode("[\u001a|"), // "row"
		decode("\u0018E;s"), // "100%"
		decode("J\u0010g:"), // "cell"
		decode("\n6;\u0015\\jE"), // "#C0C0C0"
		decode("\u000c\u00067s\u001f"), // "%s<%s"
		decode("\u000c\u00067yIZK\u0001"), // "%s</%s>\n"
		decode("\u0006K\u0001") // "/>\n"
	};
}
