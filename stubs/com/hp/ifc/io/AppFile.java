// Stand-in for the host application's class com.hp.ifc.io.AppFile; the host is not part of this
// project. Only the member that the support tools call is here.
package com.hp.ifc.io;

import java.io.File;

public class AppFile {

  public static final String separator = File.separator;
}
