package com.hp.support.io;

import java.io.File;
import java.util.Vector;

/** Methods for Manipulating Folder Structures
 **/


public class FolderFilter extends Folder
{
    // local variables
    private	Vector  _vStructure = new Vector();

    // Static variables
    public static final String REVISION = "$Revision: 1 $";

    /** Constructor for base folder filter.
     **/

    public FolderFilter()
    {
    }

    /** constructor to walk through root folder and it's sub folders and find the file with
     *           specified file extension.
     *  @param sRootFolder The root folder of structure to process
     *  @param sFileExtension The file extension to look for
     **/

    public FolderFilter(final String sRootFolder, final String sFileExtension)
    {
        // Matching folders and files are collected first, then handed to setStructure to sort them
        // into the base class vectors. The base class root path is not set here.
        getStructure(sRootFolder, sFileExtension);
        super.setStructure(_vStructure);    // Set the Vector onto the super
    }

    /** constructor to walk through root folder and it's sub folders and sub files
     *  @param sRootFolder The root folder of structure to process
     **/

    public FolderFilter(final String sRootFolder)
    {
        super(sRootFolder);
        // Using base class constructor
    }

    /** Constructor to walk through set of root folders recursively and gather files and folders
     *  with the specified file extension.
     *  @param sRootFolders String array of folders of structure to process
     *  @param sFileExtension The file extension to look for
     **/

    public FolderFilter(final String sRootFolders[], final String sFileExtension)
    {
	for (int iCounter = sRootFolders.length - 1; iCounter >= 0; iCounter--)
         {
            getStructure(sRootFolders[iCounter], sFileExtension);
            // _vStructure is never cleared between roots, and setStructure empties the base
            // vectors and reads all of _vStructure again on each call. After the loop, the base
            // class holds the entries from every root.
            super.setStructure(_vStructure);    // Set the Vector onto the super
        }
    }

    /** Constructor to walk through set of root folders recursively and gather files and folders.
     *  @param sRootFolders String array of folders of structure to process
     **/

    public FolderFilter(String[] sRootFolders)
    {
        super(sRootFolders);
        // Using base class constructor
    }

    /*-------------------------------------------------------------------*/
    /*                       PRIVATE FILE METHODS                        */
    /*-------------------------------------------------------------------*/

    /** getStructure(String sRootDirectory, String fileExtension) is a private loop method that is called by the
     *        constructor. This method walks through all sub folders passed from the constructor. All
     *        folders found containing a file with the specified extension, and those files, are added
     *        to the Vector _vStructure.
     *        If the directory cannot be listed nothing is added.
     *  @param sRootDirectory Full path to root directory
     *  @param fileExtension Extension name
     **/

    private final void getStructure(final String sRootDirectory, final String fileExtension)
    {
        int       iCounter      = 0;
        int       iLength       = 0;
        boolean   bFileFound    = false;    // if the first file for this extension has been found
        String    sFileName[];
        File      structure     = new File(sRootDirectory);

        // get file names in root folder
        try
        {
            sFileName = structure.list();

            // count of files in folder
            iLength = sFileName.length;
        }
        catch (NullPointerException error)
        {
            return;
        }

        while (iCounter < iLength)
        {
            // The flag belongs to this call only, so each folder holding at least one match is
            // added once, just before its first matching name. The extension is passed without its
            // dot: "txt" matches a.txt.
            if ((bFileFound == false) && sFileName[iCounter].endsWith("." + fileExtension))
            {
                _vStructure.addElement(structure.getPath());  // add folder of first file found and set flag found
                bFileFound = true;
            }

            File substruct = new File(structure, sFileName[iCounter]);  // create new folder path

            // if directory then walk through that folder
            if (substruct.isDirectory() == true)
                getStructure(structure.getPath() + File.separator + sFileName[iCounter], fileExtension);

            // if file add it name to vector _vStructure
            if (substruct.isFile() == true)
                if (substruct.getName().endsWith("." + fileExtension))
                    _vStructure.addElement(structure.getPath() + File.separator + substruct.getName());

            iCounter++;
        }
    }

/*-------------------------------------------------------------------*/
/*                         PUBLIC FILE METHODS                       */
/*-------------------------------------------------------------------*/

    /** setFileExtensionFilter(String sFileFilter) currently does nothing.
     *  @param sFileFilter Name of the file extension to use as a filter
     **/

    private final void setFileExtensionFilter(final String sFileFilter)
    {
    }

}
