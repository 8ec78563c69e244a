// Stand-in for the host application's class com.hp.ifc.rep.AppSettings; the host is not part of
// this project. The server settings are read from server_settings.xml in the root folder, in the
// XML form of java.util.Properties, and are empty when that file is missing or can't be read.
package com.hp.ifc.rep;

import com.hp.ifc.sys.AppSystem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppSettings {

  public static Properties getServerSettings() {
    Properties settings = new Properties();
    try (InputStream in = new FileInputStream(AppSystem.getRootFolder() + "server_settings.xml")) {
      settings.loadFromXML(in);
    }
    catch (IOException e) {
      // no settings
    }
    return settings;
  }
}
