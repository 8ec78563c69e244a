// Stand-in for the host application's class com.hp.ifc.sys.AppVersionInfo; the host is not part of
// this project. Only the members that the support tools call are here.
package com.hp.ifc.sys;

public class AppVersionInfo {

  public static AppVersionInfo getApplicationVersion() {
    return new AppVersionInfo();
  }

  public String toLongVersionString() {
    return "stand-in of the host application, no build version";
  }
}
