/*
 * Splits a separator-delimited string into pieces and finds the first piece ending with a given
 * suffix, ignoring case; pieces accumulate across separatePath calls, so setSeparator must come
 * before the split it should affect.
 */
package com.hp.support.util;

import java.util.Enumeration;
import java.util.Vector;

public class SplitPath {

	private String separator = ";";
	private Vector paths = new Vector();
	
	// Revision number
	public static final String REVISION = "$Revision: 3 $";
	
	public SplitPath() {}
	
	public SplitPath(String _path) {
		separatePath(_path);	
	}
	
	public void setSeparator(String _separator) {
		separator = _separator;
	}
	
	public void separatePath(String _path) {
		
		String path = _path;
		
		// Empty pieces between adjacent separators are kept, so "a;;b" gives "a", "", "b".
		while (path.indexOf(separator) >= 0) {
			paths.addElement(path.substring(0, path.indexOf(separator)));
			path = path.substring(path.indexOf(separator)+separator.length());
		}
		
		// A trailing separator adds no empty last piece.
		if (path.length()>0) {
			paths.addElement(path);
		}

	}
	
	public String findPath(String _endString) {
		// Stays empty when no piece matches.
		String result = new String("");
		
		Enumeration e = paths.elements();
		
		while(e.hasMoreElements()) {
			String current = (String) e.nextElement();
			if (current.toLowerCase().endsWith(_endString.toLowerCase())) {
				result = current;
				break;
			}
		}
		
		return(result);
	}
	
	
	public String toString() {
		String result = new String();
		
		Enumeration e = paths.elements();
		
		while(e.hasMoreElements()) {
			result = result + (String) e.nextElement() + "\n";
		}
		
		return (result);
		
	}
}
