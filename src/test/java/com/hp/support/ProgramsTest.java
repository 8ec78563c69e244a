/*
 * Exercises the support programs end to end: each test lays out a folder tree in a temporary
 * folder, launches one program's main through run, and then reads back the archive or list file
 * that the program leaves behind. The helpers work in sequence: write creates inputs, lines builds
 * numbered log text, and onlyZip with unzip find the single archive and turn it into a map from
 * entry name to text. The assertions can then compare entry names and contents instead of raw
 * bytes.
 */
package com.hp.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each program is started through its own main in a child JVM, with a temporary root as the working directory. */
public class ProgramsTest {

  /**
   * A fresh folder for each test, removed afterwards, so an archive left by one test can never
   * satisfy onlyZip in another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Uses the current JVM's own java binary and class path, so the child sees the same compiled
   * programs; any extra args follow the main class name.
   */
  private static String run(File dir, String mainClass, String... args) throws Exception {
    List<String> cmd = new ArrayList<>(Arrays.asList(
        System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass));
    cmd.addAll(Arrays.asList(args));
    // Stderr is merged into stdout, so a stack trace from the child ends up in the returned text.
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    // Output is drained before waitFor, because waiting first could stall if the child filled the
    // pipe buffer.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // A non-zero exit fails the test with the child's whole output as the message, so even the
    // usage and rejected-entry cases below must exit with 0.
    assertEquals(out, 0, p.waitFor());
    return out;
  }

  private static File write(File root, String name, String text) throws IOException {
    File f = new File(root, name);
    // Creates missing parent folders so that nested names such as user/log/logclient.txt can be
    // written in one call.
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Numbers from..to inclusive, each followed by a newline; lines(1, 3) gives 1, 2 and 3 on three
   * lines, and the archived logs are compared against such ranges.
   */
  private static String lines(int from, int to) {
    StringBuilder sb = new StringBuilder();
    for (int i = from; i <= to; i++)
      sb.append(i).append('\n');
    return sb.toString();
  }

  private static Map<String, String> unzip(File zip) throws IOException {
    Map<String, String> entries = new HashMap<>();
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
      // readAllBytes on the ZipInputStream stops at the end of the current entry; a repeated entry
      // name would overwrite the earlier text in the map.
      for (ZipEntry e; (e = in.getNextEntry()) != null; )
        entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    return entries;
  }

  private static File onlyZip(File folder, String prefix) {
    // Archive names carry a varying suffix, so they are matched by prefix and .zip ending, and
    // exactly one must exist.
    File[] zips = folder.listFiles((d, n) -> n.startsWith(prefix) && n.endsWith(".zip"));
    assertEquals(1, zips.length);
    return zips[0];
  }

  @Test
  public void clientPacksUserFilesLogTailAndChcCacheFiles() throws Exception {
    File root = tmp.getRoot();
    write(root, "user/user_settings.xml", "<settings/>");
    write(root, "user/log/logclient.txt", lines(1, 10050));
    write(root, "user/Forms.dat", "forms");
    write(root, "user/cache/a.chc", "cache a");
    write(root, "user/cache/b.txt", "not packed");

    run(root, "com.hp.support.common.SupportToolClient");

    Map<String, String> zip = unzip(onlyZip(new File(root, "support"), "client_support_information_"));
    // Sorted because HashMap key order is not fixed; b.txt from the cache folder is absent, so
    // only the .chc cache file is packed.
    assertEquals(Arrays.asList("Forms.dat", "cache/a.chc", "logclient.txt", "system_info.log", "user_settings.xml"),
        zip.keySet().stream().sorted().toList());
    assertEquals(lines(51, 10050), zip.get("logclient.txt"));
    assertEquals("cache a", zip.get("cache/a.chc"));
    assertTrue(zip.get("system_info.log").contains("service desk user folder\t= " + root.getCanonicalPath() + "/user/"));
    // The temp folder used while packing must be gone once the program ends.
    assertFalse(new File(root, "support/temp").exists());
  }

  @Test
  public void serverPacksLogTailsAndFollowsTheConfiguredLogFile() throws Exception {
    File root = tmp.newFolder("default");
    write(root, "log/logserver.txt", lines(1, 10001));
    write(root, "log/logdatabase.txt", lines(1, 3));
    run(root, "com.hp.support.common.SupportToolServer");
    Map<String, String> zip = unzip(onlyZip(new File(root, "support"), "server_support_information_"));
    assertEquals(lines(2, 10001), zip.get("logserver.txt"));
    assertEquals(lines(1, 3), zip.get("logdatabase.txt"));
    assertTrue(zip.containsKey("system_info.log"));
    // With no settings file present, nothing by that name is packed.
    assertFalse(zip.containsKey("server_settings.xml"));

    root = tmp.newFolder("configured");
    write(root, "log/logserver.txt", "not this one\n");
    File other = write(root, "other/server.log", lines(1, 2));
    // The XML form read by java.util.Properties.loadFromXML; logFileName holds the absolute path
    // of other/server.log.
    write(root, "server_settings.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
        + "<properties><entry key=\"logFileName\">" + other.getPath() + "</entry></properties>\n");
    run(root, "com.hp.support.common.SupportToolServer");
    zip = unzip(onlyZip(new File(root, "support"), "server_support_information_"));
    // The configured file's text is packed under the name logserver.txt, and log/logserver.txt is
    // ignored.
    assertEquals(lines(1, 2), zip.get("logserver.txt"));
    assertTrue(zip.containsKey("server_settings.xml"));
  }

  @Test
  public void jzipZipsFoldersAndBareNamesAndUnzipsThemBack() throws Exception {
    File root = tmp.getRoot();
    write(root, "a.txt", "A");
    write(root, "b.txt", "B");
    write(root, "d/sub/y.txt", "Y");

    // The first argument names the archive and the rest are inputs; loose files are stored under
    // their bare names.
    run(root, "com.hp.support.io.JZip", "names.zip", "a.txt", "b.txt");
    run(root, "com.hp.support.io.JZip", "dir.zip", "d");
    assertEquals(Map.of("a.txt", "A", "b.txt", "B"), unzip(new File(root, "names.zip")));

    // -d unzips each listed archive into the folder given after -o; dir.zip's entries are relative
    // to d, so y.txt lands in out/sub rather than out/d/sub.
    run(root, "com.hp.support.io.JZip", "-d", "-o", "out", "names.zip", "dir.zip");
    assertEquals("A", Files.readString(new File(root, "out/a.txt").toPath()));
    assertEquals("B", Files.readString(new File(root, "out/b.txt").toPath()));
    assertEquals("Y", Files.readString(new File(root, "out/sub/y.txt").toPath()));

    // An archive name with no inputs prints the usage text, still with exit code 0, and writes no
    // archive.
    assertTrue(run(root, "com.hp.support.io.JZip", "only.zip").startsWith("Usage: java JZip"));
    assertFalse(new File(root, "only.zip").exists());

    // A hand-built archive whose only entry name climbs one level above whatever folder it is
    // extracted into.
    try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(root, "evil.zip")))) {
      zos.putNextEntry(new ZipEntry("../x"));
      zos.write('x');
    }
    File outside = tmp.newFolder("safe");
    // Run from safe so that the archive sits one level up; extracting ../x into out would resolve
    // to safe/x, which must not appear, and the program reports the rejected entry instead.
    assertTrue(run(outside, "com.hp.support.io.JZip", "-d", "-o", "out", "../evil.zip").contains("outside the output directory"));
    assertFalse(new File(outside, "x").exists());
  }

  @Test
  public void logFilesListsEveryFileUnderTheFolder() throws Exception {
    File root = tmp.getRoot();
    write(root, "logs/a.log", "a");
    write(root, "logs/deep/b.log", "b");

    // Arguments are the folder, the list file name and a third value that has no effect here; the
    // list is written inside that folder.
    run(root, "com.hp.support.util.LogFiles", "logs", "list.txt", "ignored");

    List<String> listed = Files.readAllLines(new File(root, "logs/list.txt").toPath());
    // Entries are relative paths that start with the folder name as passed, and list.txt itself is
    // not among them; sorted because listing order is not fixed.
    assertEquals(Arrays.asList("logs/a.log", "logs/deep/b.log"), listed.stream().sorted().toList());
  }
}
