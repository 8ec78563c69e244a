/*
 * Checks the Folder and FolderFilter utilities against a small tree that makeTree rebuilds before
 * every test: listing files, names and folders in their order, copying, moving, deleting, renaming
 * and existence checks. Each file's content is its own relative name, so a copy can be traced back
 * to its source. path and paths build the absolute strings that the listing methods return, so
 * results can be compared as sets.
 */
package com.hp.support.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String root;

  /** root: a.txt, s1/b.txt, s1/s2/c.log, empty/ */
  @Before
  public void makeTree() throws IOException {
    // Kept as a String because Folder's methods take and return path strings.
    root = tmp.newFolder("root").getPath();
    write("a.txt");
    write("s1/b.txt");
    write("s1/s2/c.log");
    // An empty folder, to show that listings include it and that copying and empty-folder removal
    // handle it.
    new File(root, "empty").mkdir();
  }

  private void write(String name) throws IOException {
    File f = new File(root, name);
    f.getParentFile().mkdirs();
    Files.writeString(f.toPath(), name);
  }

  private String path(String name) {
    // Joins with the platform separator; the name itself may still contain slashes.
    return root + File.separator + name;
  }

  private Set<String> paths(String... names) {
    Set<String> set = new HashSet<>();
    for (String name : names)
      set.add(path(name));
    return set;
  }

  @Test
  public void listsFilesNamesAndFoldersOfATree() {
    Folder folder = new Folder(root);

    // Compared as sets because listing order is not fixed, except where the indexOf checks below
    // pin it down.
    assertEquals(paths("a.txt", "s1/b.txt", "s1/s2/c.log"), new HashSet<>(folder.getFilesOnly()));
    assertEquals(new HashSet<>(Arrays.asList("a.txt", "b.txt", "c.log")), new HashSet<>(folder.getFileNamesOnly()));
    List<?> folders = folder.getSubFolders();
    assertEquals(paths("s1", "s1/s2", "empty"), new HashSet<>(folders));
    // getSubFolders lists a parent before the folders inside it.
    assertTrue(folders.indexOf(path("s1")) < folders.indexOf(path("s1/s2")));
    List<?> all = folder.getSubFoldersAndFiles();
    assertEquals(paths("a.txt", "s1", "s1/b.txt", "s1/s2", "s1/s2/c.log", "empty"), new HashSet<>(all));
    // getSubFoldersAndFiles is the opposite: contents come before the folder that holds them, e.g.
    // c.log, then s2, then s1.
    assertTrue(all.indexOf(path("s1/s2/c.log")) < all.indexOf(path("s1/s2")));
    assertTrue(all.indexOf(path("s1/s2")) < all.indexOf(path("s1")));
  }

  @Test
  public void copiesAndMovesIntoFoldersThatDoNotExistYet() throws IOException {
    String copy = tmp.getRoot() + "/new/copy";
    // The source ends with a separator and the target's parents don't exist yet; the copy must
    // include the empty folder too.
    Folder.copyFolder(root + File.separator, copy);
    assertEquals("s1/s2/c.log", Files.readString(new File(copy, "s1/s2/c.log").toPath()));
    assertTrue(new File(copy, "a.txt").isFile() && new File(copy, "s1/b.txt").isFile());
    assertTrue(new File(copy, "empty").isDirectory());

    String moved = tmp.getRoot() + "/new/moved";
    // moveFiles takes the files out but leaves the folder skeleton, so copy keeps s1/s2 with no
    // files in it.
    new Folder(copy).moveFiles(moved);
    assertEquals(new HashSet<>(Arrays.asList("a.txt", "b.txt", "c.log")), new HashSet<>(new Folder(moved).getFileNamesOnly()));
    assertTrue(new Folder(copy).getFilesOnly().isEmpty());
    assertTrue(new File(copy, "s1/s2").isDirectory());

    // The second argument of copyFile is a folder, created together with its parents, and the
    // source file stays where it is.
    Folder.copyFile(path("a.txt"), tmp.getRoot() + "/one/two");
    assertTrue(new File(tmp.getRoot(), "one/two/a.txt").isFile() && new File(path("a.txt")).isFile());
    Folder.moveFile(path("s1/b.txt"), tmp.getRoot() + "/three");
    assertTrue(new File(tmp.getRoot(), "three/b.txt").isFile());
    assertFalse(new File(path("s1/b.txt")).exists());

    // A folder named c.log already takes the target name, so moveFile leaves the source file in
    // place without throwing.
    new File(tmp.getRoot(), "four/c.log").mkdirs();
    Folder.moveFile(path("s1/s2/c.log"), tmp.getRoot() + "/four");
    assertTrue(new File(path("s1/s2/c.log")).isFile());

    Folder set = new Folder();
    // A Folder built empty and given an explicit list; copyFiles recreates each listed path,
    // absolute part included, under the target, e.g. set followed by the full path of a.txt.
    set.setStructure(new Vector<>(Arrays.asList(path("a.txt"))));
    set.copyFiles(tmp.getRoot() + "/set");
    assertTrue(new File(tmp.getRoot() + "/set" + path("a.txt")).isFile());
  }

  @Test
  public void removesTreesEmptyFoldersAndFiles() throws IOException {
    new File(root, "e1/e2/e3").mkdirs();
    // The chain e1/e2/e3 holds no files and disappears completely, as does empty; s1/s2 survives
    // because it holds c.log.
    new Folder(root).removeAllEmptyFolders();
    assertFalse(new File(root, "e1").exists() || new File(root, "empty").exists());
    assertTrue(new File(root, "s1/s2").isDirectory());

    // Here the extension is given with its leading dot, unlike FolderFilter below.
    Folder.removeFilesWithExtension(root, ".log");
    assertEquals(paths("a.txt", "s1/b.txt"), new HashSet<>(new Folder(root).getFilesOnly()));

    // deleteFiles removes the file but leaves s1, which still holds b.txt.
    Folder.deleteFiles(new Vector<>(Arrays.asList(path("a.txt"), path("s1"))));
    assertFalse(new File(path("a.txt")).exists());
    assertTrue(new File(path("s1/b.txt")).exists());

    Folder.removeFolder(path("s1"));
    assertFalse(new File(path("s1")).exists());
  }

  @Test
  public void checksRenamesAndWritePermission() {
    assertTrue(Folder.fileExists(path("a.txt")));
    assertFalse(Folder.fileExists(path("s1")));
    assertTrue(Folder.folderExists(path("s1")));
    assertFalse(Folder.folderExists(path("a.txt")));
    // Missing paths come back in input order, and a folder counts as missing because it is not a
    // regular file.
    assertEquals(Arrays.asList(path("missing"), path("s1")),
        Folder.filesNotExists(new Vector<>(Arrays.asList(path("a.txt"), path("missing"), path("s1")))));

    // The permission check leaves no writecheck file behind.
    assertTrue(Folder.writePermission(root));
    assertFalse(new File(root, "writecheck").exists());

    Folder.renameFile(path("a.txt"), path("z.txt"));
    Folder.renameFolder(path("s1"), path("s9"));
    assertEquals(paths("z.txt", "s9/b.txt", "s9/s2/c.log"), new HashSet<>(new Folder(root).getFilesOnly()));
  }

  @Test
  public void filterFindsFilesOfOneExtensionUnderOneOrSeveralRoots() throws IOException {
    write("s1/s2/d.log");
    // getSubFolders returns only folders that hold a matching file, which is s1/s2 and not root or
    // s1.
    FolderFilter filter = new FolderFilter(root, "log");
    assertEquals(Arrays.asList(path("s1/s2")), filter.getSubFolders());
    assertEquals(paths("s1/s2/c.log", "s1/s2/d.log"), new HashSet<>(filter.getFilesOnly()));

    File other = tmp.newFolder("other");
    Files.writeString(new File(other, "x.log").toPath(), "x");
    // Several roots are searched and their matches merged into one list.
    filter = new FolderFilter(new String[] {path("s1/s2"), other.getPath()}, "log");
    Set<String> expected = paths("s1/s2/c.log", "s1/s2/d.log");
    expected.add(other.getPath() + File.separator + "x.log");
    assertEquals(expected, new HashSet<>(filter.getFilesOnly()));
  }
}
