package com.hp.support.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.Vector;

/** To write to a file.
 */
public class WriteFile {
    private PrintWriter pw = null;
    private String fileName = "SystemInformation.log";
    /**
     * Used when only a name is given. WriteFile(String) does not open the file; the first write
     * does.
     */
    private String filePath = "c:\\temp\\";
    private String dirSeparator = File.separator;
    private boolean fileOpen = false;
    private boolean append = false;
    /** $Revision: 6 $ */
    public static final String REVISION = "$Revision: 6 $";
    
    /** Constructor. */
    public WriteFile(){
    }
    
    /** Constructor.
    @param _name Name of the opened file.
    */
    public WriteFile(String _name) {
        setName(_name);
    }
    /** Constructor.
    @param _path Path of the opened file.
    @param _name Name of the opened (created) file.
    */
    public WriteFile(String _path, String _name) {
        setPath(_path);
        setName(_name);
        open();
    }
    /** Constructor.
    @param _path Path of the opened file.
    @param _name Name of the opened (created) file.
    @param _append Specifies if the text should be appended at the end of the file.
    */
    public WriteFile(String _path, String _name, boolean _append) {
        setPath(_path);
        setName(_name);
        setAppend(_append);
        open();
    }
    
    /** Method to set the name of the file.
    @param _name Name of the file.
    */
    public void setName(String _name) {
        fileName = _name;
    }
    /** Method to set the path of the file.
    @param _path Path of the file.
    */
    public void setPath(String _path){
        // The separator added is the one current at this moment, so setSeparator must be called
        // before setPath to affect it. Example: with separator "/", "logs" becomes "logs/".
        if (!_path.endsWith(dirSeparator)) {
            _path += dirSeparator;
        }
        filePath = _path;
    }
    /** Method to set if the text should be appended at the end of the file, instead of created from the beginning.
    @param _append Boolean value to know if the text will be appended or not.  <B>true</B> Appends, <B>false</B> creates the file from the beginning.
    */
    public void setAppend(boolean _append) {
        append = _append;
    }
    
    /** Method to set the separator (invert slash) in case you are in Unix/Not Unix mode.
    @param _separator The separator <B>/</B> or <B>\</B>.
    */
    public void setSeparator(String _separator) {
        dirSeparator = _separator;
    }
    /** Method to open a file. */
    public void open() {
        try {
            // With append false, an existing file is truncated. If opening fails, the cause is thrown
            // on as an UncheckedIOException and fileOpen stays false, so the next write tries to
            // open again.
            FileOutputStream fos = new FileOutputStream(filePath+fileName, append);
            pw = new PrintWriter(fos);
            fileOpen = true;
        }
        catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
    /** Method to open a file.
    @param _name Name of the file.
    */
    public void open(String _name) {
        fileName = _name;
        open();
    }
    /** Method to open a file.
    @param _name Name of the file.
    @param _path Path of the file.
    */
    public void open(String _name, String _path) {
        // Takes the name first, unlike the constructors, which take the path first.
        fileName = _name;
        if (!_path.endsWith(dirSeparator)) {
            _path += dirSeparator;
        }
        filePath = _path;
        
        open();
    }
    
    /** Method to write a line in the opened file.
    @param _line Line to be written.
    */
    public void write(String _line) {
        // Opens lazily with the current path, name and append settings.
        if (!fileOpen)
            this.open();
        
        pw.print(_line);
        // Flushing after every call keeps the file current, at the cost of one write per call.
        pw.flush();
    }
    /** Method to write a line followed by a line break.
    @param _line Line to be written.
    */
    public void writeln(String _line) {
        write(_line);
        writeln();
    }
    
    /** Method to write a line in the opened file in the form of "String: String".
    @param _text1 Text to be written at the left.
    @param _text2 Text to be written at the right.
    */
    public void writeln(String _text1, String _text2) {
        write(_text1+": "+_text2);
        writeln();
    }
    
    /** Method to write a line break. */
    public void writeln() {
        // Always writes a bare "\n", whatever the platform line separator is.
        write("\n");
    }
    
    /** Method to add lines to the file. It adds the lines one by one to a given file.
    @param _lines Vector of lines that will be written.
*/
    public void addLines(Vector _lines) {
        Enumeration e = _lines.elements();
        while (e.hasMoreElements()) {
            // Each element must be a String, or the cast throws ClassCastException.
            writeln((String)e.nextElement());
        }
    }
    
    /** Method to close the file. A file that was never opened has nothing to close. */
    public void close() {
        if (pw != null)
            pw.close();
    }
}
