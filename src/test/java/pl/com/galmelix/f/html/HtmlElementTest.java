/*
 * Checks the text that HtmlElement produces, both for a hand-built table tree and for the tree
 * that HtmlElement.main prints, captured through SystemOut.
 */
package pl.com.galmelix.f.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pl.com.galmelix.SystemOut;

class HtmlElementTest {

	@Test
	void rendersIndentedTree() {
		HtmlElement table = new HtmlElement(TagName.TABLE);
		table.addAttribute(AttributeName.WIDTH, "50%").addAttribute(AttributeName.BORDER, "1");
		HtmlElement row = table.addChild(TagName.TR);
		row.addChild(TagName.TD).addAttribute(new Item(AttributeName.CLASS, "a")).addText("x");
		row.addChild(TagName.TD);
		// Attributes come out sorted by name (border before width), and each level indents one
		// more space. A childless element closes as <td/>, and text follows the open tag's newline
		// with no indent.
		assertEquals("<table border=\"1\" width=\"50%\">\n"
				+ " <tr>\n"
				+ "  <td class=\"a\">\n"
				+ "x  </td>\n"
				+ "  <td/>\n"
				+ " </tr>\n"
				+ "</table>\n", table.toString());
	}

	@Test
	void demoProgramPrintsTable() throws Exception {
		String html = SystemOut.capture(() -> HtmlElement.main(new String[0]));
		assertTrue(html.startsWith("<table border=\"\" cellpadding=\"\" cellspacing=\"\" width=\"100%\">\n <tr class=\"row\">\n"), html);
		// split with limit -1 keeps trailing empty parts, so the part count minus one equals the
		// number of matching cells, here 10.
		assertEquals(10, html.split("<td bgcolor=\"#FFFFFF\" class=\"cell\">\ncell  </td>", -1).length - 1);
		assertTrue(html.trim().endsWith("</tr>\n</table>"), html);
	}
}
