/*
 * Collects a client's support data into one zip file for troubleshooting: main creates a temporary
 * folder under the root's support folder and copies into it the user settings, the tail of the
 * client log, the user data files present and the .chc cache files. It then writes a system
 * information file of folder paths, versions and JVM properties, zips the temporary folder next to
 * it with a timestamped name and removes the folder. All state is static, set once during main,
 * and the JVM exits with status 0 on success or 1 if zipping fails.
 */
package com.hp.support.common;

import com.hp.ifc.io.AppFile;
import com.hp.ifc.sys.AppHotfixInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.support.io.Folder;
import com.hp.support.io.JZip;
import com.hp.support.io.ReadFile;
import com.hp.support.io.WriteFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class SupportToolClient {

  //system information
  private static String sSystemInformation     = "system_info.log";
  /**
   * Set in main to the root folder plus "support"; null before that, and it is where the zip file
   * is written.
   */
  private static String sSupportPath           = null;
  /**
   * The child folder support/temp; everything collected goes here, so the zip in its parent stays
   * outside the folder being packed and removed.
   */
  private static String sSupportTemp           = null;
  /**
   * Paths handed to JZip; main adds only the temp folder, so the archive holds that single folder.
   */
  private static Vector vSupportZipFiles       = new Vector();

  //timestamp
  private static String MY_DATEFORMAT          = "yyyyMMdd_HHmmss";
  private static SimpleDateFormat dateFormat   = new SimpleDateFormat(MY_DATEFORMAT);
  /**
   * Computed once when the class loads, not when the zip is written; the stamp has eight date
   * digits, an underscore and six time digits, so two runs in the same second give the same zip
   * name.
   */
  private static String sDateToday             = dateFormat.format(new Date());
  //path of the client log file
  private static String sLogFile               = null;

  //file separator
  private static final String fs               = AppFile.separator;
  private static final String USER_SETTINGS_FILENAME = "user_settings.xml";
  private static final String APPL_PATH_ROOT   = fs + "Hewlett-Packard" + fs + "OpenView" + fs + "Service Desk" + fs;
  public static final String REVISION = "$Revision: 8 $";


  /**
   * main
   *   copies the user settings, the tail of the client log, the user data files and the cache files
   *   into a temporary folder, writes the system information there and packs the folder into a zip file
   *   used for the support
   *
   * @param args command line arguments
   */
  public static void main(String[] args) {
    AppSystem app = new AppSystem();
    AppSystem.runAsClient(args);

    // No separator is inserted after the root folder, so these paths rely on getRootFolder ending
    // in one; getUserFolder below is joined the same way.
    sSupportPath = AppSystem.getRootFolder() + "support";
    sSupportTemp = AppSystem.getRootFolder() + "support" + java.io.File.separator + "temp";
    File f = new File(sSupportTemp);
    // Creates support and temp if missing; files left in an existing temp folder are not removed
    // and go into this zip too.
    f.mkdirs();

    // user settings
    String defaultUserFolder = AppSystem.getUserFolder();
    // Each user file is copied only when present; a missing one is skipped without notice.
    if (Folder.fileExists(defaultUserFolder + USER_SETTINGS_FILENAME))  {
      Folder.copyFile(defaultUserFolder + USER_SETTINGS_FILENAME, sSupportTemp);
    }

    // last lines of the client log
    sLogFile = AppSystem.getUserFolder() + "log" + java.io.File.separator + "logclient.txt";
    if (Folder.fileExists(sLogFile)) {
      // Only a tail is taken, getLast(10000) of the log, so a large log does not swell the zip;
      // the copy keeps the name logclient.txt.
      WriteFile logclient = new WriteFile(sSupportTemp,"logclient.txt");
      ReadFile rf = new ReadFile(sLogFile);
      logclient.addLines(rf.getLast(10000));
      // Closed here so the copy is complete before the folder is zipped at the end of main.
      logclient.close();
    }

    // Forms
    if (Folder.fileExists(AppSystem.getUserFolder() + "Forms.dat")) {
      Folder.copyFile(AppSystem.getUserFolder() + "Forms.dat", sSupportTemp);
    }

    // ShortcutBar
    if (Folder.fileExists(AppSystem.getUserFolder() + "ShortcutBar.DAT")) {
      Folder.copyFile(AppSystem.getUserFolder() + "ShortcutBar.DAT", sSupportTemp);
    }

    // srv.DAT
    if (Folder.fileExists(AppSystem.getUserFolder() + "srv.DAT")) {
      Folder.copyFile(AppSystem.getUserFolder() + "srv.DAT", sSupportTemp);
    }

    // USER.dat
    if (Folder.fileExists(AppSystem.getUserFolder() + "USER.dat")) {
      Folder.copyFile(AppSystem.getUserFolder() + "USER.dat", sSupportTemp);
    }

    // Views.DAT
    if (Folder.fileExists(AppSystem.getUserFolder() + "Views.DAT")) {
      Folder.copyFile(AppSystem.getUserFolder() + "Views.DAT", sSupportTemp);
    }

    // Console.ATB
    if (Folder.fileExists(AppSystem.getUserFolder() + "Console.ATB")) {
      Folder.copyFile(AppSystem.getUserFolder() + "Console.ATB", sSupportTemp);
    }

    // chc cache files
    File fileTemp;
    if (Folder.folderExists(AppSystem.getUserFolder() + "cache")) {
      File cacheFolder = new File(AppSystem.getUserFolder() + "cache");
      String[] allFiles = cacheFolder.list();
      // Only entries directly in cache are checked; subfolders are skipped without recursion.
      for(int i=0; i<allFiles.length; i++) {
        fileTemp = new File(cacheFolder, allFiles[i]);
        if(!(fileTemp.isDirectory())) {
          // write only chc files
          if (fileTemp.getName().endsWith(".chc")) {
            // Cache files go to a cache subfolder of temp, keeping them apart from the user data
            // files.
            Folder.copyFile(cacheFolder.getPath()+fs+fileTemp.getName(), sSupportTemp+fs+"cache");
          }
        }
      }
    }

    // retrieve system information
    String osName        = System.getProperty("os.name");
    // A property that is not set returns null, and the string concatenation below writes it as the
    // text null.
    String osArch        = System.getProperty("os.arch");
    String javaVendor    = System.getProperty("java.vendor");
    String javaVersion   = System.getProperty("java.version");
    String userRegion    = System.getProperty("user.region");
    String userLanguage  = System.getProperty("user.language");
    String webBrowser    = System.getProperty("http.agent");
    String javaClasspath = System.getProperty("java.class.path");
    String userTimezone  = System.getProperty("user.timezone");

    // write the settings into a file
    WriteFile wf = new WriteFile(sSupportTemp,sSystemInformation);
    // Each line is a label, tabs to align the equals signs, and the value.
    wf.writeln("service desk version\t\t= " + AppSystem.getVersionInfo());
    // The long build version and the global hotfix info share one line.
    wf.writeln("service desk build version\t= "+AppVersionInfo.getApplicationVersion().toLongVersionString()
                         +" "+AppHotfixInfo.global().getInfo());
    wf.writeln("");
    wf.writeln("service desk user folder\t= " + AppSystem.getUserFolder());
    wf.writeln("service desk cache folder\t= " + AppSystem.getCacheFolder());
    wf.writeln("service desk temporary folder\t= " + AppSystem.getTempFolder());
    wf.writeln("");
    wf.writeln("service desk root folder\t= " + AppSystem.getRootFolder());
    wf.writeln("service desk bin folder\t\t= " + AppSystem.getBinaryFolder());
    wf.writeln("service desk class folder\t= " + AppSystem.getClassesFolder());
    wf.writeln("service desk images folder\t= " + AppSystem.getImagesFolder());
    wf.writeln("service desk repository folder\t= " + AppSystem.getRepositoryFolder());
    wf.writeln("service desk stylesheets folder\t= " + AppSystem.getStyleSheetFolder());
    wf.writeln("service desk system folder\t= " + AppSystem.getSystemFolder());
    wf.writeln("service desk sounds folder\t= " + AppSystem.getSoundsFolder());
    wf.writeln("");
    wf.writeln("user region\t\t\t= " + userRegion);
    wf.writeln("user language\t\t\t= " + userLanguage);
    wf.writeln("user timezone\t\t\t= " + userTimezone);
    wf.writeln("web browser\t\t\t= " + webBrowser);
    wf.writeln("java vendor\t\t\t= " + javaVendor);
    wf.writeln("java version\t\t\t= " + javaVersion);
    wf.writeln("java classpath\t\t\t= " + javaClasspath);
    wf.writeln("operating system\t\t= " + osName);
    wf.writeln("processor type\t\t\t= " + osArch);
    wf.close();

    // generate zip file for this client
    try {
      //zip the whole temp folder
      vSupportZipFiles.addElement(sSupportTemp);
      // For example the root's support folder gets client_support_information_ followed by the
      // stamp and .zip.
      String sfname = sSupportPath+java.io.File.separator+"client_support_information_"+sDateToday+".zip";
      JZip supportFile = new JZip(sfname,vSupportZipFiles);
      // The temp folder is removed only after zip() returns; on an exception the trace is printed,
      // temp stays behind and the exit status is 1.
      supportFile.zip();
      //delete temp folder
      Folder.removeFolder(sSupportTemp);
    }
    catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }


    // Reached only when zip and folder removal both returned without an exception.
    System.exit(0);

  }

}
