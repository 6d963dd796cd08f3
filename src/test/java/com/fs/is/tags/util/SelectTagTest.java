/*
 * Checks the select list the tag writes from a map or a collection: which options are marked
 * selected, HTML escaping, and that match and valueMatch may not both be set.
 */
package com.fs.is.tags.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fs.is.tags.TagDriver;
import com.fs.is.tags.exception.IFSTagException;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class SelectTagTest {

  private String run(SelectTag tag) throws Exception {
    return TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "");
  }

  @Test
  public void mapMatchesLabelsAndEscapesHtml() throws Exception {
    // LinkedHashMap keeps insertion order, which the expected option order depends on; keys become
    // option labels and values option values.
    Map map = new LinkedHashMap();
    map.put("Red", "r");
    map.put("A<B", "a\"b");
    SelectTag tag = new SelectTag();
    tag.setName("colour");
    tag.setMap(map);
    // match compares against labels, so the option labelled A<B is marked selected.
    tag.setMatch(new String[] {"A<B"});
    // Each option ends in \r\n, while the closing tag is followed by the platform line separator,
    // so the expected text mixes both.
    assertEquals("<select name=\"colour\"><option value=\"r\">Red</option>\r\n"
      + "<option value=\"a&quot;b\" selected>A&lt;B</option>\r\n</select>"
      + System.getProperty("line.separator"), run(tag));
  }

  @Test
  public void collectionMatchesValues() throws Exception {
    SelectTag tag = new SelectTag();
    tag.setName("size");
    // A list gives each item as both value and label; valueMatch selects by value, and multiple
    // "true" with size "2" add those select attributes.
    tag.setMap(Arrays.asList(new String[] {"S", "M"}));
    tag.setValueMatch("M");
    tag.setMultiple("true");
    tag.setSize("2");
    assertEquals("<select name=\"size\" multiple size=\"2\"><option value=\"S\">S</option>\r\n"
      + "<option value=\"M\" selected>M</option>\r\n</select>"
      + System.getProperty("line.separator"), run(tag));
  }

  @Test
  public void matchAndValueMatchAreExclusive() throws Exception {
    SelectTag tag = new SelectTag();
    tag.setMap(Arrays.asList(new String[] {"S"}));
    tag.setMatch("S");
    tag.setValueMatch("S");
    try {
      run(tag);
      fail("both match and valueMatch were taken");
    } catch (IFSTagException e) {
      // The message sits on the root cause of the IFSTagException the tag throws.
      assertEquals("Attribs - ValueMatch and Match are Exclusive", e.getRootCause().getMessage());
    }
  }
}
