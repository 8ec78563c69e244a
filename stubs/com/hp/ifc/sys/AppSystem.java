// Stand-in for the host application's class com.hp.ifc.sys.AppSystem; the host is not part of this
// project. The working directory is the root folder, and every folder getter ends with the
// separator, because the support tools append names directly.
package com.hp.ifc.sys;

import java.io.File;

public class AppSystem {

  private static String rootFolder = null;

  public static void runAsClient(String[] args) {
    rootFolder = System.getProperty("user.dir") + File.separator;
  }

  public static void runAsServer() {
    rootFolder = System.getProperty("user.dir") + File.separator;
  }

  private static String rootSubFolder(String name) {
    return rootFolder + name + File.separator;
  }

  public static String getRootFolder()       { return rootFolder; }
  public static String getUserFolder()       { return rootSubFolder("user"); }
  public static String getCacheFolder()      { return getUserFolder() + "cache" + File.separator; }
  public static String getLogFolder()        { return rootSubFolder("log"); }
  public static String getTempFolder()       { return rootSubFolder("temp"); }
  public static String getBinaryFolder()     { return rootSubFolder("bin"); }
  public static String getClassesFolder()    { return rootSubFolder("classes"); }
  public static String getImagesFolder()     { return rootSubFolder("images"); }
  public static String getRepositoryFolder() { return rootSubFolder("repository"); }
  public static String getStyleSheetFolder() { return rootSubFolder("stylesheets"); }
  public static String getSystemFolder()     { return rootSubFolder("system"); }
  public static String getSoundsFolder()     { return rootSubFolder("sounds"); }

  public static String getVersionInfo() {
    return "stand-in of the host application, no version";
  }
}
