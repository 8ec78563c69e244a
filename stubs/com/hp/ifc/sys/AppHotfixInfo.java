// Stand-in for the host application's class com.hp.ifc.sys.AppHotfixInfo; the host is not part of
// this project. Only the members that the support tools call are here.
package com.hp.ifc.sys;

public class AppHotfixInfo {

  public static AppHotfixInfo global() {
    return new AppHotfixInfo();
  }

  public String getInfo() {
    return "(stand-in of the host application, no hotfix info)";
  }
}
