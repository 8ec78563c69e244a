/*
 * Checks WriteFile and ReadFile together: text written through one is read back as a Vector of
 * lines through the other. Append and overwrite modes, failures to open a file and the trimming
 * and tail readers are covered as well.
 */
package com.hp.support.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadWriteFileTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private Vector<?> read(String name) {
    return new ReadFile(tmp.getRoot() + File.separator + name).getLines();
  }

  @Test
  public void writesAppendsReplacesAndReadsLines() {
    String dir = tmp.getRoot().getPath();
    WriteFile wf = new WriteFile(dir, "f.txt");
    wf.writeln("one");
    // The two-argument form writes the key, a colon, a space and then the value.
    wf.writeln("key", "value");
    wf.addLines(new Vector<>(Arrays.asList("x", "y")));
    wf.close();
    assertEquals(Arrays.asList("one", "key: value", "x", "y"), read("f.txt"));

    // true appends after the lines already in the file.
    wf = new WriteFile(dir, "f.txt", true);
    wf.writeln("more");
    wf.close();
    assertEquals(Arrays.asList("one", "key: value", "x", "y", "more"), read("f.txt"));

    // false starts the file over.
    wf = new WriteFile(dir, "f.txt", false);
    wf.writeln("new");
    wf.close();
    assertEquals(Arrays.asList("new"), read("f.txt"));
  }

  @Test
  public void reportsFilesThatCannotBeOpenedAndClosesAWriterNeverOpened() {
    // Closing a writer made from a name alone must not throw.
    new WriteFile("never.txt").close();
    assertThrows(UncheckedIOException.class, () -> new ReadFile(tmp.getRoot() + "/missing.txt"));
    assertThrows(UncheckedIOException.class, () -> new WriteFile(tmp.getRoot() + "/missing", "f.txt"));
  }

  @Test
  public void cutsAtTheLastEndOfLineAndKeepsTheTail() {
    WriteFile wf = new WriteFile(tmp.getRoot().getPath(), "f.txt");
    wf.addLines(new Vector<>(Arrays.asList("a;b;", ";", "3", "4", "5")));
    wf.close();
    String name = tmp.getRoot() + File.separator + "f.txt";

    // The ; at the end of a;b; is dropped, but a line that is only ; stays as it was.
    assertEquals(Arrays.asList("a;b", ";", "3", "4", "5"), new ReadFile(name).getLines(";"));
    assertEquals(Arrays.asList("4", "5"), new ReadFile(name).getLast(2));
    // Asking for more lines than the file has returns all of them, unchanged.
    assertEquals(Arrays.asList("a;b;", ";", "3", "4", "5"), new ReadFile(name).getLast(9));
  }
}
