package com.hp.support.util;

import com.hp.support.io.Folder;
import com.hp.support.io.WriteFile;

import java.io.File;
import java.util.Vector;

public class LogFiles {
	public static void main(String[] args) {
		
		System.out.println("Init");
		
		String defRootFolder = ".";
		String defOutputFile = "listFiles.log";
		
		String rootFolder = null;
		String outputFile = null;		
		
		// Parse commandline with file names
		if(args.length>0) {
			// dir and out; further arguments are ignored
			if(args.length>=2) {
				rootFolder = args[0];
				outputFile = args[1];
			}
			
			// dir only
			if(args.length==1) {
				rootFolder = args[0];
				outputFile = defOutputFile;
			}
		} else {
			// default values
			rootFolder = defRootFolder;
			outputFile = defOutputFile;
		}
		// test if rootFolder exists
		File file = new File(rootFolder);
		// A missing root folder is not fatal: scanning and output both fall back to the current
		// working directory.
		if (!file.exists()) {
			System.out.println("Folder " + rootFolder + " does not exist.");
			System.out.println("Current working directory used instead.");
			System.out.println("");
			rootFolder=defRootFolder;
		}
		
		
		System.out.println("Starting...");
		System.out.println("Root folder : " + rootFolder);
		System.out.println("Output file : " + outputFile + " (stored in the root folder)");
		
		// The list to hold all the found files
		Vector foundFiles = new Vector();
		
		
		System.out.println("Finding files");
		// Go and get list Files
		Folder structure = new Folder(rootFolder);
		foundFiles = structure.getFilesOnly();
		
		System.out.println("Write results to output file");

		// The output name is passed with the root folder, matching the "stored in the root folder"
		// message printed above.
		WriteFile fl = new WriteFile(rootFolder, outputFile);
		fl.addLines(foundFiles);
		fl.close();

		
		System.out.println("Finished");
	}
}
