package com.hp.support.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

/** Methods for Manipulating Folder Structures
 **/


public class Folder
{
    // local variables
    private String      _sRootDirectory = "";
    /**
     * The four vectors are filled together by the walk and by setStructure. A folder goes into
     * _vSubFolders before its contents but into _vSubFoldersAndFiles after them. For root C:\a
     * with sub folder b holding c.txt, _vSubFolders is [C:\a\b] and _vSubFoldersAndFiles is
     * [C:\a\b\c.txt, C:\a\b].
     */
    private final Vector    _vSubFolders           = new Vector();            // Folder.getSubFolders
    private final Vector    _vFilesWithFolder      = new Vector();            // Folder.getFilesOnly
    private final Vector    _vFileNamesOnly        = new Vector();            // Folder.getFileNamesOnly
    private final Vector    _vSubFoldersAndFiles   = new Vector();            // Folder.getSubFoldersAndFiles

    // Static variables
    public static final String REVISION = "$Revision: 7 $";

    /** Constructor creates a new instance of Folder
     **/

    public Folder()
    {
    }

    /** Constructor to walk through root folder and it's sub folders and sub files
     *  @param sRootFolder The root folder of structure to process
     **/

    public Folder(final String sRootFolder)
    {
        // Only this constructor sets the root path; otherwise it is empty and copyFiles and moveFiles
        // append each full path to the destination. They cut its length off every stored path, so
        // it is kept as the walk writes it, without a trailing separator.
        _sRootDirectory = new File(sRootFolder).getPath();
        getStructure(_sRootDirectory);
    }

    /** Constructor to walk through set of root folders recursively and gather files and folders.
     *  @param sRootFolders String array of folders of structure to process
     **/

    public Folder(final String sRootFolders[])
    {
        // Roots are walked from the last array entry to the first, so their entries appear in the
        // vectors in reverse array order. No root path is recorded, so the root stays empty.
        for (int iCounter = sRootFolders.length - 1; iCounter >= 0; iCounter--)
            getStructure(sRootFolders[iCounter]);
    }

    /*-------------------------------------------------------------------*/
    /*                       PRIVATE FILE METHODS                        */
    /*-------------------------------------------------------------------*/

    /** getStructure(String RootDirectory)  is a private loop method that is called by the constructor.
     *                                      This method walks through all files and folders under the
     *                                      root directory passed from the constructor. All files found
     *                                      will be added to the Vector _vFilesWithFolder. All folders
     *                                      found will be added to the the Vector _vSubFolders. The private
     *                                      variables will then be accessable with public method getFilesOnly
     *                                      and getSubFolders.
     *                                      If the folder cannot be listed nothing is added.
     **/

    private final void getStructure(final String sRootFolder)
    {
        int     iCounter = 0;
        int     iLength = 0;
        String  fileName[];
        File    structure = new File(sRootFolder);

        // get file names in root folder
        try
        {
            // File.list() returns null when the path is not a readable directory. The .length
            // below then throws, and the catch turns that into "add nothing".
            fileName = structure.list();

            // count of files in folder
            iLength = fileName.length;
        }
        catch (NullPointerException error)
        {
            return;
        }

        while (iCounter < iLength)
        {
            // The child is resolved against the folder object, so the name from the listing needs
            // no separator of its own.
            File substruct = new File(structure, fileName[iCounter]);

            // if directory then add it name to vector _vSubFolders and walk through that folder
            if (substruct.isDirectory() == true)
            {
                // The folder is recorded before the recursive call. Every parent therefore
                // precedes its descendants in _vSubFolders, which removeAllEmptyFolders depends on
                // when it walks backwards.
                _vSubFolders.addElement(structure.getPath() + File.separator + fileName[iCounter]);
                getStructure(structure.getPath() + File.separator + fileName[iCounter]);
            }
            // else if file add it name to vector _vFileNamesOnly
            else
            {
                // Only the bare name is kept, so files with the same name in different folders
                // appear here more than once.
                _vFileNamesOnly.addElement(fileName[iCounter]);
                _vFilesWithFolder.addElement(structure.getPath() + File.separator + fileName[iCounter]);
            }

            // This runs after the recursion for a directory, so all of a folder's contents are
            // listed ahead of the folder itself.
            _vSubFoldersAndFiles.addElement(structure.getPath() + File.separator + fileName[iCounter]);

            iCounter++;
        }
    }

    /*-------------------------------------------------------------------*/
    /*                         PUBLIC FILE METHODS                       */
    /*-------------------------------------------------------------------*/


    /** setStructure(Vector structure) is a method for direct setting of the structure for processing
     *                               a set of files without having to use Folder(rootfolder).
     *                               This way a set of file path names can be passed to this object and
     *                               manipulated.
     *  @param vStructure Vector of files to be processed for copy, extract, delete.
     *                   Example [C:\\Kapoose\\bin\\ress.exe]
     *                           [C:\\Kapoose\\bin\\bin_dir]
     **/

    public final void setStructure(final Vector vStructure)
    {
        // All four vectors are emptied first, so a call replaces any earlier walk instead of
        // adding to it. The root path is left as it was.
        _vSubFolders.removeAllElements();
        _vFileNamesOnly.removeAllElements();
        _vFilesWithFolder.removeAllElements();
        _vSubFoldersAndFiles.removeAllElements();

        Enumeration _enum = vStructure.elements();

        while (_enum.hasMoreElements())
        {
            // Each element must be a String, or the cast throws. A path that is neither an
            // existing file nor an existing directory is dropped from every vector.
            File substruct = new File((String) _enum.nextElement());

            // if directory then add it name to vector _vSubFolders
            if (substruct.isDirectory() == true)
                _vSubFolders.addElement(substruct.toString());

            // if file add it name to vector _vFileNamesOnly
            if (substruct.isFile() == true)
            {
                _vFileNamesOnly.addElement(substruct.getName());
                _vFilesWithFolder.addElement(substruct.getParent() + File.separator + substruct.getName());
            }

            if (substruct.isFile() == true || substruct.isDirectory() == true)
                _vSubFoldersAndFiles.addElement(substruct.getParent() + File.separator + substruct.getName());
        }
    }

    /** getSubFolders() is a public method that retrieves all folders found under the root directory.
     *  @return Vector A vector full of folder name Strings <br>
     *          Example: [C:\\Kapoose\\bin] <br>
     *                   [C:\\Kapoose\\bin\\bin_dir]
     **/

    public final Vector getSubFolders()
    {
    	// The live vector is returned, so changes a caller makes show up in this object and in the
    	// copy, move and remove methods.
    	return _vSubFolders;
    }

    /** getFilesOnly() is a public method that retrieves the files found under the root directory,
     *  each with its full folder path.
     *                      @return Vector A vector full of file path Strings <br>
     *                            Example: [C:\\Kapoose\\bin\\bin_kw2.cat]
     *                                     [C:\\Kapoose\\bin\\bin_dir\\bin_18.bin]
     *                                     [C:\\Kapoose\\bin\\bin_dir\\bin_19.bin]
     **/

    public final Vector getFilesOnly()
    {
        return _vFilesWithFolder;
    }

    /** getFileNamesOnly() is a public method that retrieves the names of the files found under the
     *  root directory, without their folder path.
     *  @return Vector A vector full of file name Strings. Example [bin_kw2.cat] [bin_18.bin] [bin_19.bin]
     **/

    public final Vector getFileNamesOnly()
    {
	return _vFileNamesOnly;
    }

    /** getSubFoldersAndFiles() is a public method that retrieves all files and folders found under the
     *  root directory, each with its full path.
     *  @return Vector A vector full of file and folder path Strings.
     **/

    public final Vector getSubFoldersAndFiles()
    {
    	return _vSubFoldersAndFiles;
    }

    /** removeAllEmptyFolders() is a public method that walks through the Vector _vSubFolders and deletes all the
     *                          Empty folders.
     **/

    public final void removeAllEmptyFolders()
    {
        String sDirectory;
        int    iLength = 0;

        _vSubFolders.trimToSize();
        iLength = _vSubFolders.size();

        // This walks from the deepest entries back toward the root. A child folder is removed
        // before its parent is checked, so a parent emptied that way is also removed in the same
        // pass.
        for (;iLength > 0; iLength--)
        {
            sDirectory = (String)_vSubFolders.elementAt(iLength - 1);
            File structure = new File(sDirectory);
            String fileName[] = structure.list();

            // A folder is only removed if it has no entries at all. A folder holding only empty
            // sub folders is handled by the order of the loop, not by this test.
            if (fileName.length == 0)
                removeFolder(sDirectory);
        }
    }

    /** removeFiles(Vector keepThesefiles) is a public method that walks through the Vector _vFilesWithFolder
     *                                     and removes all files that are not contained in the vector of files in the
     *                                     parameter vector vFilesToKeepOnly.
     *  @param vFilesToKeepOnly Vector of files to keep. All others will be removed
     **/

    public final void removeFiles(final Vector vFilesToKeepOnly)
    {
        Enumeration _enumAllFiles = _vFilesWithFolder.elements();

        while (_enumAllFiles.hasMoreElements())
        {
            boolean bFound = false;
            String oneOffAllFiles = (String) _enumAllFiles.nextElement();

            // An empty keep list leaves bFound false for every file, so every listed file is
            // deleted. removeFolder relies on this.
            if (vFilesToKeepOnly.isEmpty() == false)
            {
                Enumeration _enumKeepFiles = vFilesToKeepOnly.elements();

                while (_enumKeepFiles.hasMoreElements() && bFound == false)
                {
                    String oneFileKeep = (String) _enumKeepFiles.nextElement();
                    if (oneOffAllFiles.equalsIgnoreCase(oneFileKeep))   // Ignore Case
                    {
                        bFound = true;
                    }
                }
            }

            if (!bFound)
            {
                File delFile = new File(oneOffAllFiles);
                // The result of delete is not checked, and the file stays listed in
                // _vFilesWithFolder afterwards.
                delFile.delete();
            }
        }
    }

    /** copyFiles(String DestinationPath) is a public method that walks through the Vector _vSubFolders and creates all the
     *                                    folders under the destination path DestinationPath. Once all folders are created it will then
     *                                    walk through the File Vector _vFilesWithFolder and copies all the files to it's correct
     *                                    location based on paths of files.
     *  @param sDestinationPath Path of directory to where files will be copied to<br>
     *                          Examples [C:\Kapoose\bin\bin_dir] change to [D:\Kapoose\bin\bin_dir]
     *                                   [C:\Kapoose\bin\bin_dir] change to [C:\bin]
     **/

    public final void copyFiles(String sDestinationPath)
    {
        // One trailing separator is dropped because the part of the path after the root already
        // starts with one.
        if (sDestinationPath.endsWith(File.separator))
            sDestinationPath = sDestinationPath.substring(0, sDestinationPath.length() - 1);

        // Create directorys necessary in new location
        Enumeration _enum = _vSubFolders.elements();
        while (_enum.hasMoreElements())
        {
            String SourceName = (String) _enum.nextElement();
            // The root string is cut off by its character count, so every stored path must begin
            // with exactly that string. For example, with root C:\Kapoose\bin and destination
            // D:\out\, C:\Kapoose\bin\bin_dir\x.bin becomes D:\out\bin_dir\x.bin.
            String TargetName = sDestinationPath + SourceName.substring(_sRootDirectory.length(), SourceName.length());

            // Folders are created before any file is copied, so empty source folders are also
            // reproduced.
            createFolder(TargetName);
        }

        // Copy the files with the new path
        Enumeration _enum2 = _vFilesWithFolder.elements();
        while (_enum2.hasMoreElements())
        {
            String SourceName = (String) _enum2.nextElement();
            String TargetName = sDestinationPath + SourceName.substring(_sRootDirectory.length(), SourceName.length());
            File   src        = new File(SourceName);
            File   tgt        = new File(TargetName);

            // Only Copy files that are present
            if (src.exists())
            {
                // Check if file's parent exists
                File ParentCheck = new File(tgt.getParent());
                // This covers files whose folder is not in _vSubFolders, such as paths given
                // through setStructure.
                if (!ParentCheck.exists())
                    createFolder(tgt.getParent());

                try
                {
                    FileInputStream  fin  = new FileInputStream(src);
                    InputStream      in   = new BufferedInputStream(fin);
                    // Opening the output stream truncates an existing target, so files already at
                    // the destination are overwritten.
                    FileOutputStream fout = new FileOutputStream(tgt);
                    OutputStream     out  = new BufferedOutputStream(fout);

                    int c;
                    while ((c = in.read()) != -1)
                        out.write(c);

                    in.close();
                    // Closing the buffered output flushes its last bytes to disk. Without this
                    // close the copy may come out short.
                    out.close();
                }
                catch (Exception error)
                {
                }
            }
        }
    }

    /** moveFiles(String DestinationPath) is a public method that walks through the Vector _vFilesWithFolder and moves all the
     *                                   files from the root path to the target path passed in the parameter.
     *  @param sDestinationPath Path of directory to where files will be moved to<br>
     *                          Examples [C:\Kapoose\bin] change to [C:\bin]
     **/

    public final void moveFiles(String sDestinationPath)
    {
        if (sDestinationPath.endsWith(File.separator))
            sDestinationPath = sDestinationPath.substring(0, sDestinationPath.length() - 1);

        // Create directorys necessary in new location
        Enumeration _enum = _vSubFolders.elements();
        while (_enum.hasMoreElements())
        {
            String SourceName = (String) _enum.nextElement();
            String TargetName = sDestinationPath + SourceName.substring(_sRootDirectory.length(), SourceName.length());

            // As in copyFiles, every target folder exists before the first file is moved. The
            // source folders themselves are never removed.
            createFolder(TargetName);
        }

        // Copy the files with the new path, then delete the source
        Enumeration _enum2 = _vFilesWithFolder.elements();
        while (_enum2.hasMoreElements())
        {
            String SourceName = (String) _enum2.nextElement();
            String TargetName = sDestinationPath + SourceName.substring(_sRootDirectory.length(), SourceName.length());
            File   src        = new File(SourceName);
            File   tgt        = new File(TargetName);

            // Only Copy files that are present
            if (src.exists())
            {
                // Check if file's parent exists
                File ParentCheck = new File(tgt.getParent());
                if (!ParentCheck.exists())
                    createFolder(tgt.getParent());

                try
                {
                    FileInputStream  fin  = new FileInputStream(src);
                    InputStream      in   = new BufferedInputStream(fin);
                    FileOutputStream fout = new FileOutputStream(tgt);
                    OutputStream     out  = new BufferedOutputStream(fout);

                    int c;
                    while ((c = in.read()) != -1)
                        out.write(c);

                    in.close();
                    out.close();

                    // The source is deleted only after both streams closed without an exception. A
                    // file whose copy throws stays where it was.
                    deleteFile(SourceName);
                }
                catch (Exception error)
                {
                }
            }
        }
    }

    /** createFolder(String sFolder) is a public method to create a folder structure.
     *  @param sFolder Folder or file path to create
     **/

    public final static void createFolder(final String sFolder)
    {
        File fl = new File(sFolder);
        createFolder(fl);
    }

    /** createFolder(File flFolder) is a public method to create a folder structure.
     *  @param flFolder Folder or file path to create
     **/

    public final static void createFolder(File flFolder)
    {
        // An existing path is left untouched. mkdirs then creates every missing parent as well as
        // the last folder.
        if (!flFolder.exists())
        {
            String sFolder = flFolder.toString();
            final char cWindowsSeperator = '\\' ;
            final char cUnixSeperator    = '/' ;

            // replace all / and \ with the platform's separator regardless of where the seperators have been placed
            sFolder = sFolder.replace(cUnixSeperator, File.separatorChar).replace(cWindowsSeperator, File.separatorChar);
            flFolder = new File(sFolder);

            flFolder.mkdirs();
        }
    }

    /** createFolder(Vector vFilename) is a public method to create multiple folder or file structure.
     *  @param vFilename Vector of file paths whose parent folders are to be created
     **/

    public final static void createFolder(final Vector vFilename)
    {
       	String  sFolder = null;
        Enumeration _DirEnum = vFilename.elements();

        while (_DirEnum.hasMoreElements())
        {
            sFolder = (String)_DirEnum.nextElement();

		    sFolder = sFolder.substring(0,sFolder.lastIndexOf(File.separator)) ;
            createFolder(sFolder);
        }
    }

    /** rename (File oldFile, File newFile) is a private method to rename a file in passed file structure to
        renamed file name in passed file structure.
     *  @param oldFile Complete file path of file to be renamed
     *  @param newFile Complete file path of renamed file
     **/

    private final static void rename(final File oldFile, final File newFile)
    {
        if (newFile != null && newFile.getName().length() > 0)
            oldFile.renameTo(newFile);
    }

    /** renameFolder(String oldFolder, String newFolder) is a public method to rename a Folder.
     *  @param oldFolder Complete Path to old folder
     *  @param newFolder Complete Path to new folder name
     **/

    public final static void renameFolder(final String oldFolder, final String newFolder)
    {
        // A null or blank new name does nothing. The old path must be an existing directory. The
        // result of renameTo is not returned, so a caller cannot tell whether it worked.
        if (newFolder != null && newFolder.trim().length() > 0)
        {
            File of = new File(oldFolder);
            File nf = new File(newFolder);

            if (of.exists() && of.isDirectory())
                of.renameTo(nf);
        }
    }

    /** renameFile(String oldFile, String newFile) is a public method to rename a file.
     *  @param oldFile Complete Path to old file name
     *  @param newFile Complete Path to new file name
     **/

    public final static void renameFile(final String oldFile, final String newFile)
    {
        if (newFile != null && newFile.trim().length() > 0)
        {
            File of = new File(oldFile);
            File nf = new File(newFile);

            // Only an existing regular file is renamed. Directories are left alone here.
            if (of.exists() && of.isFile())
                of.renameTo(nf);
        }
    }

    /** removeFolder(final String sFolder) is used to remove a folder structure. It will
     *                                     remove all files and directories below first. Then remove
     *                                     the folder itself.
     *  @param sFolder complete file path from to be removed
     **/

    public final static void removeFolder(final String sFolder)
    {
        File dir = new File(sFolder);
        if (dir.isDirectory())
        {
            // The order matters because File.delete fails on a non-empty directory. First every
            // file goes (the empty keep list), then the empty folders deepest first, and last the
            // folder itself.
            Folder structure = new Folder(sFolder);

            // remove all files first then empty folders
            structure.removeFiles(new Vector());
            structure.removeAllEmptyFolders();

            // remove folder
            dir.delete();
        }
    }

    /** fileExists(File flFileName) is a public method to determine existence of passed file.
     *  @param flFileName file to be checked if it exists
     *  @return boolean true if file exists and is a file, false otherwise
     **/

    public final static boolean fileExists(final File flFileName)
    {
        boolean bBool = flFileName.exists();

        // A directory at the path gives false.
        if (bBool)
            return (flFileName.isFile());

        return false;
    }

    /** fileExists(String sFileName) is a public method to determine existence of passed file.
     *  @param sFileName String of complete path to file to be checked if it exists
     *  @return boolean true if file exists, false if file does not exist
     *
     **/

    public final static boolean fileExists(final String sFileName)
    {
        File fe = new File(sFileName);
        return fileExists(fe);
    }

    /** folderExists(File flFolderName) is a public method to determine existence of passed folder.
     *  @param flFolderName folder to be checked if it exists
     *  @return boolean true if folder exists and is a directory, false otherwise
     **/

    public final static boolean folderExists(final File flFolderName)
    {
        boolean bBool = flFolderName.exists();

        if (bBool)
            return (flFolderName.isDirectory());

        return false;
    }

    /**  folderExists(String fileName) is a public method to determine existence of passed folder.
     *  @param sFolderName String of complete path to folder to be checked if it exists
     *  @return boolean true if folder exists, false if folder does not exist
     **/

    public final static boolean folderExists(final String sFolderName)
    {
        File fe = new File(sFolderName);
        return folderExists(fe);
    }

    /** filesExists(Vector vFilenames) is a public method to determine what passed files are not existing.
     *                                 If the files do not exist they will be returned in a Vector that is
     *                                 passed back.<br>
     *  @param vFilenames Vector of files full path's to be checked if they exist
     *  @return Vector A Vector of all files that are non-existent <br>
     *          Example [C:\\Kapoose\\bin\\bin_kw2.cat] <br>
     *                  [C:\\Kapoose\\bin\\bin_18.bin] <br>
     *                  [C:\\Kapoose\\bin\\bin_19.bin]
     **/

    public final static Vector filesExists(final Vector vFilenames)
    {
	    Vector doNotExists = new Vector();

        Enumeration _enum = vFilenames.elements();
        while (_enum.hasMoreElements())
        {
            String filename = (String) _enum.nextElement();

            if (!fileExists(filename))
                doNotExists.addElement(filename);
        }

        doNotExists.trimToSize();
        return doNotExists;
    }

    /** filesNotExists(Vector vFilenames) is a public method to determine what passed files are not existing.
     *                                    If the files does not exist they will be returned in a Vector that is
     *                                    passed back.<br>
     *  @param vFilenames Vector of files full path's to be checked if they exist
     *  @return Vector A Vector of all files that are non-existent <br>
     *          Example [C:\\Kapoose\\bin\\bin_kw2.cat] <br>
     *                  [C:\\Kapoose\\bin\\bin_18.bin] <br>
     *                  [C:\\Kapoose\\bin\\bin_19.bin]
     **/

    public final static Vector filesNotExists(final Vector vFilenames)
    {
        Vector doNotExists = new Vector();

        Enumeration _enum = vFilenames.elements();
        while (_enum.hasMoreElements())
        {
            String filename = (String) _enum.nextElement();

            if (!fileExists(filename))
                doNotExists.addElement(filename);
        }

        doNotExists.trimToSize();
        return doNotExists;
    }

    /** deleteFile(String sFileName) is a method to delete a file. This function is non-recursive.
     *                               To remove all files under root use the removeFolder method.
     *  @param sFileName complete file path from to be deleted
     **/

    public final static void deleteFile(final String sFileName)
    {
        // Only regular files are deleted. A directory path does nothing.
        if (fileExists(sFileName) == true)
        {
            File df = new File(sFileName);
            df.delete();
        }
    }

    /** deleteFiles(Vector vFiles) is a method to delete multiple files. This function is non-recursive.<br>
     *  To remove all files under root use the removeFolder method.
     *  @param vFiles Vector of complete file paths to be deleted
     **/

    public final static void deleteFiles(final Vector vFiles)
    {
        Enumeration _enumAllFiles;

        if (vFiles.isEmpty() == false)
        {
            _enumAllFiles = vFiles.elements();  // Array of files to remove

            while(_enumAllFiles.hasMoreElements())
            {
                String oneFile = (String) _enumAllFiles.nextElement();

                if (fileExists(oneFile) == true)
                {
                    File df = new File(oneFile);
                    df.delete();
                }
            }
	    }
    }

    /** copyFile() is a method to copy a file given a passed complete path of file to copy.
     *             The destination folder is created if it does not exist. This requires passing the
     *             file name of the file. As opposed to the lack of file name when copying folders.
     *  @param sFileName complete file path from file to copy
     *  @param sDestinationFolder destination folder path, file path containing destination of file
     *  @return boolean true if the file was copied, false otherwise
     **/

    public final static boolean copyFile(final String sFileName, String sDestinationFolder)
    {
        if (fileExists(sFileName) == true)
        {
            // The destination is a folder, and the file keeps its own name there. For example,
            // copyFile("C:\a\x.txt", "D:\out\") writes D:\out\x.txt and overwrites any file
            // already there.
            if (sDestinationFolder.endsWith(File.separator))
                sDestinationFolder = sDestinationFolder.substring(0, sDestinationFolder.length() - 1);

            File dest = new File(sDestinationFolder);

            // Check if file path exists
            if (dest.exists() == false)
                createFolder(dest);

            File  src        = new File(sFileName);
            String TargetName = dest.getPath() + File.separator + src.getName();
            File   tgt        = new File(TargetName);

            if (src.exists() == true)
            {
                try
                {
                    FileInputStream  fin  = new FileInputStream(src);
                    InputStream      in   = new BufferedInputStream(fin);
                    FileOutputStream fout = new FileOutputStream(tgt);
                    OutputStream     out  = new BufferedOutputStream(fout);

                    int c;
                    while ((c = in.read()) != -1)
                        out.write(c);

                    in.close();
                    out.close();
                    return true;
                }
                catch (Exception error)
                {
                }
            }
        }
        return false;
    }

    /** moveFile() is a method to move a single file to a destination folder.
     *             The file is copied to the destination folder and then deleted. This requires passing
     *             the file name of the file. As opposed to the lack of file name when moving folders.
     *  @param sFileName complete file path from file to move
     *  @param sDestinationFolder destination folder path, file path containing destination of file
     **/

    public final static void moveFile(final String sFileName, final String sDestinationFolder)
    {
        // The copy has to run first, because deleteFile removes the only source it could read
        // from. A failed copy leaves the source where it was.
        if (copyFile(sFileName, sDestinationFolder))
            deleteFile(sFileName);
    }

    /** removeFilesWithExtension() is a method to delete all files ending with the given extension
     *                             in the folder and all of its sub folders.
     *  @param sFolder Full File Path to folder to remove file extensions
     *  @param sExtension Extension to remove
     **/

    public final static void removeFilesWithExtension(final String sFolder, final String sExtension)
    {
        Folder f = new Folder(sFolder);
        Vector   vSubFolders = f.getSubFoldersAndFiles();
        vSubFolders.trimToSize();

        // This is a plain suffix match on the full path. "txt" also matches C:\r\notatxt, so
        // include the dot to match only that extension. Directory entries that match are ignored
        // by deleteFile.
        for (int iLength = vSubFolders.size(); iLength > 0; iLength--)
        {
            String fileName = (String) vSubFolders.elementAt(iLength - 1);

            if (fileName.endsWith(sExtension))
                deleteFile(fileName);
        }
    }

    /** copyFolder(String sFolderName, String sDestinationFolder) is a public method to be called to recursively copy
     *        all files and folders located in the first parameter folder to the destination folder passed in. All files
     *        will be copied with new root path.
     *  @param sFolderName Folder path to folder to be copied
     *  @param sDestinationFolder file path to where folder is to be copied
     **/

    public final static void copyFolder(final String sFolderName, final String sDestinationFolder)
    {
	 	File folder = new File(sFolderName);
        if (folder.isDirectory() == true)
      	{
        	Folder f = new Folder(sFolderName);
        	// The contents of the folder are copied into the destination, not the folder itself.
        	// For example, C:\a\x.txt copied to D:\b ends up as D:\b\x.txt.
        	f.copyFiles(sDestinationFolder);
        }
    }

    /** writePermission(String folderName) This function will create a folder in the passed directory. It will
                                           then verify it can be read and then remove the created folder.
     *
     *  @param folderName complete file path to folder to check for write permissions
     *  @return boolean A value of true is returned if there is write access, or a false indicating<br>
     *          directory does not allow write access<br>
     *
     **/

    public final static boolean writePermission(String folderName)
    {
        boolean write = false;

        try
        {
            // need to add the directory seperator if not accounted for
            if (! folderName.endsWith(File.separator))
                folderName = folderName.concat(File.separator);

            // create a check folder
            createFolder(folderName + "writecheck");
            File writeCheck = new File(folderName + "writecheck");

            // if folder was able to be created then write permission given
            if (writeCheck.canRead())
            {
                removeFolder(folderName + "writecheck");
                write = true;
            }
        }
        catch (Exception error)
        {
            error.getMessage();
        }

        if (write)
            return true;
        else
            return false;
    }
}
