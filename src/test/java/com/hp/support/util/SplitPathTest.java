/*
 * Checks how SplitPath splits a delimited path list and searches it.
 */
package com.hp.support.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SplitPathTest {

  @Test
  public void keepsEmptySegmentsAndDropsATrailingSeparator() {
    SplitPath paths = new SplitPath("a;;b;");
    // The empty segment is kept, a trailing separator adds none, and toString ends each entry with
    // a newline.
    assertEquals("a\n\nb\n", paths.toString());

    paths.setSeparator(":");
    // Appends to the existing entries; ; no longer splits.
    paths.separatePath("c:d;e");
    assertEquals("a\n\nb\nc\nd;e\n", paths.toString());
  }

  @Test
  public void findPathMatchesTheFirstSuffixIgnoringCase() {
    SplitPath paths = new SplitPath("/one/Lib.jar;/two/lib.jar;/three/other.jar");
    // Matches the suffix ignoring case, and the first hit wins.
    assertEquals("/one/Lib.jar", paths.findPath("LIB.JAR"));
    // No match gives an empty string.
    assertEquals("", paths.findPath("missing.jar"));
  }
}
