/*
 * Checks that the collection and array iteration tags bind each item and its zero-based index as
 * page attributes for each body pass, and restart from the first item when one handler is reused.
 */
package com.fs.is.tags.util;

import static org.junit.Assert.assertEquals;

import com.fs.is.tags.TagDriver;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Each iteration tag instance is driven twice, as a container reuses a pooled handler.
 */
public class IterationTagsTest {

  @Test
  public void iterationStartsEachUseAtFirstItem() throws Exception {
    IterationTag tag = new IterationTag();
    tag.setName("item");
    tag.setLoopVar("i");
    for (int use = 0; use < 2; use++) {
      tag.setCollection(Arrays.asList(new String[] {"a", "b", "c"}));
      // TagDriver fills {item} and {i} from page attributes on each pass; three passes give a0,
      // b1, c2.
      assertEquals("a0b1c2", TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "{item}{i}"));
    }
  }

  @Test
  public void arrayIterationStartsEachUseAtFirstElementAndShowsNothingForEmptyArray()
    throws Exception {
    ArrayIterationTag tag = new ArrayIterationTag();
    tag.setName("item");
    tag.setLoopVar("i");
    for (int use = 0; use < 2; use++) {
      tag.setArray(new String[] {"a", "b", "c"});
      assertEquals("a0b1c2", TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "{item}{i}"));
    }
    // An empty array is expected to produce no pass at all; a single pass would print "nullnull",
    // since TagDriver writes missing attributes as null.
    tag.setArray(new String[0]);
    assertEquals("", TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "{item}{i}"));
  }
}
