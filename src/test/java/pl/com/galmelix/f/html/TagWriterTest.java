/*
 * Checks the markup that TagWriter appends to its buffer: escaped text with font, italic and bold
 * options, table rows built from a Record, anchor-style lines and elements, and the pre-wrapped
 * render view.
 */
package pl.com.galmelix.f.html;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TagWriterTest {

	@Test
	void textWithOptions() {
		TagWriter writer = new TagWriter();
		writer.writeText("a<b");
		// As used here, colour and size give a font tag, one true flag gives i, and (false, true)
		// gives b. When all three are set, the nesting is font, then i, then b.
		writer.writeText("c", new Option("#FF0000", "2"));
		writer.writeText("h", new Option(true));
		writer.writeText("s", new Option(false, true));
		writer.writeText("all", new Option("#00FF00", true, true));
		writer.writeRaw("<raw/>", new Option(true));
		assertEquals("a&lt;b<font color=\"#FF0000\" size=\"2\">c</font><i>h</i><b>s</b>"
				+ "<font color=\"#00FF00\"><i><b>all</b></i></font><i><raw/></i>", writer.toString());
	}

	@Test
	void blockValuesComeFromCategoryThenNoteAndDetail() {
		Record record = new Record(7, "sum");
		record.setTitle("T");
		record.setCategory("cat");
		record.setNote("note");
		record.setDetail("detail");
		TagWriter writer = new TagWriter();
		writer.writeItem(record);
		// Four finishValue and closeValue pairs give four cells. Their summaries run category,
		// note, detail, then note again, as the expected string shows.
		for (int i = 0; i < 4; i++) {
			writer.finishValue();
			writer.closeValue();
		}
		writer.endBlock();
		writer.startBlock();
		writer.writeValue("v");
		writer.closeValue();
		writer.endBlock();
		assertEquals("<tr id=\"7\" title=\"T\" summary=\"sum\"><td summary=\"cat\"></td><td summary=\"note\"></td>"
				+ "<td summary=\"detail\"></td><td summary=\"note\"></td></tr><tr><td summary=\"v\"></td></tr>", writer.toString());
	}

	@Test
	void linesElementsAndComments() {
		TagWriter writer = new TagWriter();
		writer.writeLine("L");
		writer.endLine();
		writer.writeLineNumber(3);
		writer.endLine();
		writer.writeElement(new StringPair("nm", "hr"), new Pair("tg", "rl"), "sm");
		writer.endLine();
		writer.writeWrapped("w", new StringPair("x"));
		// A null second argument leaves the anchor with no attributes at all.
		writer.writeParagraph("p", null);
		writer.writeComment("c");
		writer.writeNewlines(2);
		writer.writeSpace();
		writer.writeEmptyLine();
		writer.openBlank();
		writer.closeBlank();
		assertEquals("<a summary=\"L\"></a><a id=\"3\"></a><a name=\"nm\" href=\"hr\" target=\"tg\" rel=\"rl\" summary=\"sm\"></a>"
				+ "<a name=\"x\">w</a><a>p</a><a>c</a><br><br><wbr>&nbsp;<u></u>", writer.toString());
	}

	@Test
	void renderWrapsInPreAndLeavesTextUnchanged() {
		TagWriter writer = new TagWriter();
		writer.writeText("a\tb");
		// render escapes the tab as &nbsp; and wraps the text in pre. toString still returns the
		// raw buffer, and a second render gives the same result, so rendering does not alter the
		// buffer.
		String rendered = writer.render();
		assertEquals("<pre>a&nbsp;b</pre>\n", rendered);
		assertEquals("a\tb", writer.toString());
		assertEquals(rendered, writer.render());
	}
}
