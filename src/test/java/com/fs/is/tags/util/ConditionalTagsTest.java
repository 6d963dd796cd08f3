/*
 * Runs each conditional tag on a fresh page with body "shown", so every result is either that text
 * or empty. One handler is reused after changing its attribute, as a container may reuse a pooled
 * handler.
 */
package com.fs.is.tags.util;

import static org.junit.Assert.assertEquals;

import com.fs.is.tags.TagDriver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Each conditional tag shows its body for one value and skips it for the other.
 */
public class ConditionalTagsTest {

  private String run(Tag tag) throws Exception {
    return TagDriver.run(tag, TagDriver.page(new MockHttpServletRequest()), "shown");
  }

  @Test
  public void ifNullAndIfNotNull() throws Exception {
    IfNullTag ifNull = new IfNullTag();
    // With no variable set, IfNullTag shows its body and IfNotNullTag skips it; after
    // setVariable("x") the results swap.
    assertEquals("shown", run(ifNull));
    ifNull.setVariable("x");
    assertEquals("", run(ifNull));
    IfNotNullTag ifNotNull = new IfNotNullTag();
    assertEquals("", run(ifNotNull));
    ifNotNull.setVariable("x");
    assertEquals("shown", run(ifNotNull));
  }

  @Test
  public void ifTrueAndIfNotTrue() throws Exception {
    IfTrueTag ifTrue = new IfTrueTag();
    ifTrue.setFlag(Boolean.TRUE);
    assertEquals("shown", run(ifTrue));
    // The flag is set once as a Boolean object and once as a primitive false; both calls must
    // compile and be honoured.
    ifTrue.setFlag(false);
    assertEquals("", run(ifTrue));
    IfNotTrueTag ifNotTrue = new IfNotTrueTag();
    ifNotTrue.setFlag(Boolean.TRUE);
    assertEquals("", run(ifNotTrue));
    ifNotTrue.setFlag(false);
    assertEquals("shown", run(ifNotTrue));
  }

  @Test
  public void isEmptyAndIsNotEmptyForStringsAndCollections() throws Exception {
    IsEmptyTag isEmpty = new IsEmptyTag();
    // An empty string counts as empty and a one-item list as not empty, so one attribute takes
    // both strings and collections.
    isEmpty.setVariable("");
    assertEquals("shown", run(isEmpty));
    isEmpty.setVariable(Arrays.asList(new String[] {"a"}));
    assertEquals("", run(isEmpty));
    IsNotEmptyTag isNotEmpty = new IsNotEmptyTag();
    isNotEmpty.setVariable(new ArrayList());
    assertEquals("", run(isNotEmpty));
    isNotEmpty.setVariable("a");
    assertEquals("shown", run(isNotEmpty));
    // collections whose own classes are not public
    isEmpty.setVariable(Collections.EMPTY_LIST);
    assertEquals("shown", run(isEmpty));
    isNotEmpty.setVariable(Collections.unmodifiableList(Arrays.asList(new String[] {"a"})));
    assertEquals("shown", run(isNotEmpty));
  }
}
