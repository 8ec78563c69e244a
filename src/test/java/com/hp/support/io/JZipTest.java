/*
 * Drives JZip through its stream-based and file-based methods: zipping a folder or loose files and
 * unzipping them again, refusing an entry that would land outside the output folder, and writing
 * uncompressed archives. tree builds in/a.txt and in/sub/b.txt as the input.
 */
package com.hp.support.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JZipTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File tree() throws Exception {
    File dir = tmp.newFolder("in");
    new File(dir, "sub").mkdir();
    Files.writeString(new File(dir, "a.txt").toPath(), "alpha");
    Files.writeString(new File(dir, "sub/b.txt").toPath(), "beta");
    return dir;
  }

  @Test
  public void zipsToAStreamAndUnzipsTheTreeBack() throws Exception {
    File dir = tree();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Zipping a folder stores entries relative to it, so unzipping gives out/a.txt rather than
    // out/in/a.txt.
    new JZip().zip(bytes, new Vector<>(Arrays.asList(dir.getPath())));

    File out = new File(tmp.getRoot(), "out");
    new JZip().unzip(out.getPath(), new ByteArrayInputStream(bytes.toByteArray()));

    assertEquals("alpha", Files.readString(new File(out, "a.txt").toPath()));
    assertEquals("beta", Files.readString(new File(out, "sub/b.txt").toPath()));

    bytes.reset();
    // Loose files are stored under their bare names whatever folder holds them, so both end up
    // directly in flat.
    new JZip().zip(bytes, new Vector<>(Arrays.asList(dir + "/sub/b.txt", dir + "/a.txt")));
    File flat = new File(tmp.getRoot(), "flat");
    new JZip().unzip(flat.getPath(), new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals(new HashSet<>(Arrays.asList("a.txt", "b.txt")), new HashSet<>(Arrays.asList(flat.list())));
  }

  @Test
  public void unzipWithFullPathInfoKeepsEntriesInsideTheOutputDirectory() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
      zos.putNextEntry(new ZipEntry("../x"));
      zos.write('x');
    }
    // The trailing slash makes ../x resolve to the temporary root, beside out.
    String out = tmp.newFolder("out") + "/";
    JZip jzip = new JZip(out, new Vector<>(), true, true);
    // unzip must fail with an IOException and write nothing at that resolved place.
    assertThrows(IOException.class, () -> jzip.unzip(out, new ByteArrayInputStream(bytes.toByteArray())));
    assertFalse(new File(tmp.getRoot(), "x").exists());
  }

  @Test
  public void zipUncompressedWritesStoredEntries() throws Exception {
    File zip = new File(tmp.getRoot(), "stored.zip");
    // The archive path comes first, then the folder to pack.
    new JZip(zip.getPath(), tree().getPath()).zipUncompressed();

    try (ZipFile zf = new ZipFile(zip)) {
      HashSet<String> names = new HashSet<>();
      for (ZipEntry e : Collections.list(zf.entries())) {
        // Every entry uses the STORED method, and names stay relative with forward slashes.
        assertEquals(ZipEntry.STORED, e.getMethod());
        names.add(e.getName());
      }
      assertEquals(new HashSet<>(Arrays.asList("a.txt", "sub/b.txt")), names);
      assertEquals("beta", new String(zf.getInputStream(zf.getEntry("sub/b.txt")).readAllBytes()));
    }
  }
}
