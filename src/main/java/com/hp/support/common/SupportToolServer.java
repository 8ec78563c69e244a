package com.hp.support.common;

import com.hp.ifc.rep.AppSettings;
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

/**
 * Server counterpart of the client tool: log tails, server settings and system information are
 * packed into a timestamped zip under support in the root folder. All state is local to main.
 */
public class SupportToolServer {

  public static final String REVISION = "$Revision: 8 $";

  /**
   * main
   *   copies the tails of the server and database logs and the server settings into a temporary
   *   folder, writes the system information there and packs the folder into a zip file
   *   used for the support
   *
   * @param args command line arguments
   */
  public static void main(String[] args) {
    //system information
    String sSystemInformation     = "system_info.log";
    String sSupportPath           = null;
    String sSupportTemp           = null;
    Vector vSupportZipFiles       = new Vector();

    //timestamp
    String MY_DATEFORMAT          = "yyyyMMdd_HHmmss";
    SimpleDateFormat dateFormat   = new SimpleDateFormat(MY_DATEFORMAT);
    // Taken at the start of main, as 8 date digits, an underscore and 6 time digits, so there is
    // one zip name per second.
    String sDateToday             = dateFormat.format(new Date());
    //path of the server log file
    String sLogFile               = null;

    AppSystem app = new AppSystem();
    // Server setup runs before any AppSystem folder getter below.
    AppSystem.runAsServer();

    // The root folder must end with a separator, since "support" is appended directly.
    sSupportPath = AppSystem.getRootFolder() + "support";
    sSupportTemp = AppSystem.getRootFolder() + "support" + java.io.File.separator + "temp";
    File f = new File(sSupportTemp);
    f.mkdirs();

    // A configured logFileName overrides the default path. Without it, the log folder supplies
    // logserver.txt and must itself end with a separator.
    if (AppSettings.getServerSettings().getProperty("logFileName") != null) {
      sLogFile = AppSettings.getServerSettings().getProperty("logFileName");
    }
    else {
      sLogFile = AppSystem.getLogFolder() + "logserver.txt";

    }
    if (Folder.fileExists(sLogFile)) {
      // The copy is always named logserver.txt, whatever the configured source name.
      WriteFile logserver = new WriteFile(sSupportTemp,"logserver.txt");
      ReadFile rf = new ReadFile(sLogFile);
      logserver.addLines(rf.getLast(10000));
      logserver.close();
    }

    // last lines of the database log
    if (Folder.fileExists(AppSystem.getLogFolder() + "logdatabase.txt")) {
      WriteFile logDatabase = new WriteFile(sSupportTemp,"logdatabase.txt");
      ReadFile rf = new ReadFile(AppSystem.getLogFolder() + "logdatabase.txt");
      logDatabase.addLines(rf.getLast(10000));
      logDatabase.close();
    }

    // server_settings.xml
    if (Folder.fileExists(AppSystem.getRootFolder() + "server_settings.xml")) {
      Folder.copyFile(AppSystem.getRootFolder() + "server_settings.xml", sSupportTemp);
    }

    // retrieve system information
    String osName        = System.getProperty("os.name");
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
    // Same labels and tab layout as the client report, in mostly alphabetical order and without
    // hotfix info.
    wf.writeln("service desk bin folder\t\t= " + AppSystem.getBinaryFolder());
    wf.writeln("service desk cache folder\t= " + AppSystem.getCacheFolder());
    wf.writeln("service desk class folder\t= " + AppSystem.getClassesFolder());
    wf.writeln("service desk images folder\t= " + AppSystem.getImagesFolder());
    wf.writeln("service desk log folder\t\t= " + AppSystem.getLogFolder());
    wf.writeln("service desk repository folder\t= " + AppSystem.getRepositoryFolder());
    wf.writeln("service desk root folder\t= " + AppSystem.getRootFolder());
    wf.writeln("service desk sounds folder\t= " + AppSystem.getSoundsFolder());
    wf.writeln("service desk stylesheets folder\t= " + AppSystem.getStyleSheetFolder());
    wf.writeln("service desk system folder\t= " + AppSystem.getSystemFolder());
    wf.writeln("service desk temporary folder\t= " + AppSystem.getTempFolder());
    wf.writeln("service desk user folder\t= " + AppSystem.getUserFolder());
    wf.writeln("service desk version\t\t= " + AppSystem.getVersionInfo());
    wf.writeln("service desk build version\t= "+AppVersionInfo.getApplicationVersion().toLongVersionString());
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



    // generate zip file for this server
    try {
      vSupportZipFiles.addElement(sSupportTemp);
      String sfname = sSupportPath+java.io.File.separator+"server_support_information_"+sDateToday+".zip";
      JZip supportFile = new JZip(sfname,vSupportZipFiles);
      supportFile.zip();
      // Temp is removed only after zip() returns. After an exception it stays and is packed again
      // on the next run, since mkdirs does not empty it, and the exit status is 1.
      Folder.removeFolder(sSupportTemp);

    }
    catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }

    System.exit(0);

  }

}
