package com.hp.support.io;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** Zip, Unzip helper class.

    <PRE>
	 Usage: JZip [-h] [-f] [-d] [-u] [-o OutputDirectory] zipFile fileList
       -h display this list
       -f full path info
       -u uncompressed
       -d unzip
       -o outputDirectory output the files into the 'outputDirectory' directory
       zipFile zip file name
       fileList the zipped files list
    </PRE>
*/
public class JZip {
    protected String outputName;
    protected String inputName;
    /**
     * The same list holds the files to add when zipping and the zip files to read when unzipping.
     */
    protected Vector inputNames = null;
    /**
     * Applies to every entry of an archive. With STORED, zipFile works out each entry's size and
     * CRC before writing it.
     */
    protected int compressMethod = ZipOutputStream.DEFLATED;
    protected boolean fullPathInfo = false;
    protected boolean compress = false;

    /** Constructor.
    @param s Name of the zip file or output directory.
    @param v Vector containing the files to be added to the zip file  or
      Vector containing the zip files to be uncompressed.
    */
    public JZip (String s, Vector v){
	outputName = s;
	inputNames = v;
    }

    /** Constructor.
    @param s Name of the zip file or output directory.
    @param st Name of the zip file to be uncompressed or Name of the file to be added to the zip file.
    */
    public JZip (String s, String st){
	Vector v = new Vector();
	v.addElement(st);
	outputName = s;
	inputNames = v;
    }

    /** Constructor.
    @param s Name of the zip file or output directory.
    @param v Vector containing the files to be added to the zip file  or
      Vector containing the zip files to be uncompressed.
    @param f Full path name.
    @param c Compress flag.
    */
    public JZip(String s, Vector v, boolean f, boolean c){
	outputName = s;
	inputNames = v;
	fullPathInfo = f;
	if (!c)
	    compressMethod = ZipOutputStream.STORED;
    }

    /** Constructor.
    @param s Name of the zip file or output directory.
    @param st Name of the zip file to be uncompressed or Name of the file to be added to the zip file.
    @param f Full path name.
    @param c Compress flag.
    */
    public JZip(String s, String st, boolean f, boolean c){
	Vector v = new Vector();
	v.addElement(st);
	outputName = s;
	inputNames = v;
	fullPathInfo = f;
	if (!c)
	    compressMethod = ZipOutputStream.STORED;
    }

    /** Constructor.
    */
    public JZip() {
    }

    /** Set the zip method.
    @param method ZipOutputStream.STORED or ZipOutputStream.DEFLATED.
    */
    public void setMethod(int method){
	// Any other value is ignored and the current method is kept.
	if (method == ZipOutputStream.STORED ||
	    method == ZipOutputStream.DEFLATED)
	    compressMethod = method;
    }

    /** Zip the file uncompressed.
    @exception IOException
    */
    public void zipUncompressed() throws IOException {
	compressMethod = ZipOutputStream.STORED;
	zip();
    }

    /** Zip the file.
    The default compression method is ZipOutputStream.DEFLATED.
    @exception IOException
    */
    public void zip() throws IOException {
	// The whole archive is built in memory and only then written. An exception while zipping
	// therefore leaves outputName untouched, and memory use grows with the archive size.
	ByteArrayOutputStream byteos = new ByteArrayOutputStream ();
	BufferedOutputStream bos = new BufferedOutputStream(byteos);
	zip(bos);
	bos.close ();
	FileOutputStream fout = new FileOutputStream(outputName);
	byte bytes[] = byteos.toByteArray ();
	fout.write(bytes);
	byteos.close ();
	fout.close ();
    }

    /** Zip the files into the output stream.
    @param os OutputStream where to put the zipped content.
    @param v Vector containing the files to be added to the zip file.
    @exception IOException
    */
    public void zip(OutputStream os, Vector v) throws IOException {
	inputNames = v;
	zip(os);
    }

    /**
     * Closing the ZipOutputStream also closes os, so callers of zip(OutputStream, Vector) get
     * their stream closed.
     */
    private void zip(OutputStream os) throws IOException {
	ZipOutputStream zout = new ZipOutputStream(os);
	File f = null;

	inputName = null;
	// Names that are neither a file nor a directory, such as missing paths, are skipped without
	// error.
	for (int i = 0; i < inputNames.size(); i++) {
	    inputName = (String)inputNames.elementAt(i);
	    f = new File(inputName);
	    if (f.isFile ())
		zipFile(zout,inputName);
	    else if (f.isDirectory ())
		{
		    // The trailing separator lets zipDirectory build child paths by plain concatenation.
		    if (!inputName.endsWith (File.separator))
			inputName= inputName + File.separator;
		    zipDirectory(zout,inputName,f);
		}
	}
	zout.close();
    }

    private void zipDirectory (ZipOutputStream zos,String dir,File f) throws IOException {
	// An unreadable directory or file anywhere in the tree aborts the whole archive with an
	// IOException. Empty directories produce no entry.
	if (f.canRead ()) {
	    String fn[] = f.list();
	    File f2 = null;
	    if (!dir.endsWith (File.separator)) 
		dir= dir + File.separator;
 	    for (int i=0;i<fn.length;i++)
	    	{
		    fn[i] = dir + fn[i];
		    f2 = new File(fn[i]);
		    if (f2.isDirectory()) {
			if (!fn[i].endsWith (File.separator))
			    fn[i] = fn[i] + File.separator;
			zipDirectory(zos, fn[i], f2);
		    }
		    else {
			if (f2.canRead ()) {
			    zipFile(zos,fn[i]);
			} 
			else throw new IOException("The File '" + fn[i] + "' can't" + " be read.");
		    }
		}
	}
	else
            throw new IOException("The directory '" + dir + "' can't" + " be read.");
    }

    private void zipFile(ZipOutputStream zos, String inputFileName) throws IOException {
	byte buffer[] = new byte[1024];
	int readCount = 0;
	FileInputStream fin;
	String s="";
	
	// Without full path info, entry names are made relative to a base taken from the input name
	// that the file comes from. The base is that directory itself, or the parent of a file.
	// Example: input "/data/logs" and file "/data/logs/a/b.txt" give entry "a/b.txt"; input
	// "/data/x.txt" gives base "/data/" and entry "x.txt"; a file named without a folder gives no base.
	if (!fullPathInfo)
	{
	    File f = new File(inputName);
	    if (f.isDirectory ())
	        {
		    s = inputName;
		    if (!s.endsWith (File.separator))
		        s= s+File.separator;
		}
	    else if (f.getParent() != null)
		{
		    s = f.getParent();
		    if (!s.endsWith (File.separator)) {
			s = s+File.separator; 
		    }
		}
	    // The base is cut off by its length, not matched, so inputFileName is taken to start with
	    // it.
	    inputFileName = inputFileName.substring (s.length(),inputFileName.length());
	    fin = new FileInputStream(s+inputFileName);
	}
	else
	    fin = new FileInputStream(inputFileName);

	ZipEntry zent = new ZipEntry(inputFileName);
	zent.setMethod (compressMethod);
	// ZipOutputStream rejects a STORED entry at putNextEntry unless size and CRC are already set.
	// The file is read once for the CRC and again for the data.
	if (compressMethod == ZipOutputStream.STORED) {
	    File f = new File(s + inputFileName);
	    FileInputStream fi = new FileInputStream (f);
	    byte b[] = new byte[fi.available ()];
	    fi.read (b);
	    fi.close ();
	    CRC32 crc = new CRC32();
	    crc.update (b);
	    zent.setSize (f.length ());
	    zent.setCrc (crc.getValue ());
	}
	zos.putNextEntry(zent);
	readCount = fin.read(buffer);	
	while (readCount != -1) {
	    zos.write(buffer, 0, readCount);
	    readCount = fin.read(buffer);
	}
    	fin.close();
	zos.closeEntry();
    }

    /** Unzip the zip files into the output directory. */
    public void unzip() throws IOException {
	String inputName = null;
	FileInputStream fis = null;

	// Every zip file is extracted into the same output directory, so a later archive overwrites
	// files of the same name.
	for (int i = 0; i < inputNames.size(); i++) {
	    inputName = (String)inputNames.elementAt(i);
	    fis = new FileInputStream(inputName);
	    unzip(fis);
	    fis.close();
	}
    }

    /** Unzip the zip file into the output directory.
    @param outputDir The ouput directory.
    @param is The Input data stream to unzip.
    @exception IOException
    */
    public void unzip(String outputDir, InputStream is) throws IOException {
	outputName = outputDir;
	unzip(is);
    }

    private void unzip(InputStream is) throws IOException {
	ZipInputStream zis = new ZipInputStream(is);
	ZipEntry zipEntry = null;
	byte[] buffer = new byte[1024];
	int readCount = 0;
	String output;
	
	// With full path info, no separator is added and entry names are appended to outputName
	// directly.
	if (!fullPathInfo)
	    if (outputName.endsWith(File.separator))
		output = outputName;
	    else
		output = outputName + File.separator;
	else
	    output = outputName;

	while ((zipEntry = zis.getNextEntry()) != null) {
	    if (zipEntry.isDirectory()) {
		File directory = new File(output + zipEntry.getName());
		// The check runs before anything is created, so a rejected entry writes nothing outside
		// the output directory.
		checkEntryPath(output, directory, zipEntry.getName());
		if (!directory.exists())
		    directory.mkdir();
	    }
	    else {
		File file = new File(output + zipEntry.getName());
		checkEntryPath(output, file, zipEntry.getName());
		File directory = new File(file.getParent());
		// mkdirs covers archives that list files without separate directory entries.
		if (!directory.exists())
		    directory.mkdirs();

		FileOutputStream fos = new FileOutputStream(output + zipEntry.getName());
		readCount = zis.read(buffer);
		while (readCount != -1) {
		    fos.write(buffer, 0, readCount);
		    readCount = zis.read(buffer);
		}
		fos.close();
	    }
	}
	zis.close();
    }

    // Rejects entries whose resolved path leaves the output directory.
    private void checkEntryPath(String output, File file, String entryName) throws IOException {
	// Canonical paths resolve ".." and symbolic links before comparing.
	String root = new File(output).getCanonicalPath();
	// Comparing against root plus a separator keeps a sibling such as "/tmp/out2" from passing as
	// inside "/tmp/out".
	String prefix = root.endsWith(File.separator) ? root : root + File.separator;
	String path = file.getCanonicalPath();
	if (!path.equals(root) && !path.startsWith(prefix))
	    throw new IOException("The entry '" + entryName + "' is outside the output directory.");
    }

    /** To execute it from the command line. */
    public static void main(String args[]) {
        Vector zipFileNames = new Vector();
        Vector listFileNames = new Vector();
        String dirName = null;
        String outputName = null;
        boolean zipFlag = true;
        boolean helpFlag = false;
	boolean compressFlag = true;
	boolean zipFileFlag = true;
	boolean fullPathInfo = false;

        // Parsing the command line parameters
        for (int i = 0; i < args.length; i++) {
            if ((args[i].equals("-h")) || (args[i].equals("-help")))
                helpFlag = true;
	    else if (args[i].equals("-f"))
                fullPathInfo = true;
            else if (args[i].equals("-d"))
                zipFlag = false;
            else if (args[i].equals("-o")) {
                // -o given as the last argument has no value and triggers the usage text.
                if (i == args.length-1)
                    helpFlag = true;
                else
                    dirName = args[++i];
            }
            else if (args[i].equals("-u"))
		compressFlag = false;
	    else {
                // The first non-flag argument is always the zip file. Later names are files to add
                // when zipping, or more zip files when unzipping. Flags take effect where they
                // appear, so -d must come before the extra names or they are taken as files to
                // zip.
                if (zipFileFlag) {
                    zipFileFlag = false;
                    zipFileNames.addElement(args[i]);
                }
                else {
                    if (zipFlag)
                        listFileNames.addElement(args[i]);
                    else
                        zipFileNames.addElement(args[i]);
                }
            }
        }

        if (zipFlag) {
            if (zipFileNames.size() != 1 || listFileNames.size() == 0)
                helpFlag = true;
        }
        else {
            if (zipFileNames.size() == 0)
                helpFlag = true;
        }

        if (helpFlag) {
            System.out.println("Usage: java JZip [-h] [-f] [-d] [-u] [-o <outputDirectory>] zipFile fileList\n" + 
			       " -h display this list\n" + 
			       " -f save full path info\n" + 
			       " -u uncompressed\n" + 
			       " -d unzip\n" + 
			       " -o <outputDirectory> output the files into the 'outputDirectory' directory\n" + 
			       " zipFile zip file name\n" + 
			       " fileList the zipped files list");
        }
        else {
            try {
		JZip jzip = null;
		if (zipFlag) {
		    // When zipping, -o names the directory that receives the zip file.
		    if (dirName != null) {
			if (dirName.endsWith(File.separator))
			    outputName = dirName + (String)zipFileNames.elementAt(0);
			else 
			    outputName = dirName + File.separator + (String)zipFileNames.elementAt(0);
		    }
		    else
			outputName = (String)zipFileNames.elementAt(0);
		    jzip = new JZip(outputName,listFileNames,fullPathInfo,compressFlag);
		    jzip.zip();
		}
		else {
		    if (dirName != null) {
			outputName = dirName;
		    } else {
			// Unzipping without -o extracts into the current working directory.
			outputName=System.getProperty("user.dir");
		    }
		    // This constructor leaves fullPathInfo false, so -f and -u have no effect when
		    // unzipping.
		    jzip = new JZip(outputName, zipFileNames);
		    jzip.unzip();
		}
            }
	    catch(Exception e) {
		// Errors are only printed, and main still returns normally.
		e.printStackTrace();
            }
        }        
    }
}
