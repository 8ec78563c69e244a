package com.hp.support.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.Vector;

/** To read the content of a file and to store the result in a Vector.
    <PRE>
    String path  = "c:\";
    String fileName = "system.log";
    ReadFile readFile = new ReadFile(path+fileName);
    Vector content = readFile.getLines();
    </PRE>
 */
public class ReadFile {
    private RandomAccessFile raf = null;
    private String mode = "r";
    private long fileLength = 0;
    /** $Revision: 5 $ */
    public static final String REVISION = "$Revision: 5 $";
    
    /** Constructor. */
    public ReadFile(){
    }
    
    /** Constructor.
    @param _file Name and path of the file to be read.
    */
    public ReadFile(String _file) {
        // If the file cannot be opened, the cause is thrown on as an UncheckedIOException.
        try {
            raf = new RandomAccessFile(_file, mode);
            fileLength = raf.length();
        }
        catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    /** Method to read all the lines from a given text file.
    @return A Vector containing all the lines from the given text file.
    */
    public Vector getLines(){
        // Reading starts at the current position, so lines already taken by readln are not
        // included and a second call returns an empty Vector.
        Vector lines = new Vector();
        String line = null;
        
        while ((line = readln()) != null) {
            lines.addElement(line);
        }
        
        return lines;
    }
    /** Method to read all the lines from a given text file, where the lines are divided by a given String.
    @param eol String containing end of line separator.
    @return A Vector containing all the lines from the given text file.
    */
    public Vector getLines(String eol){
        // A null separator falls back to plain line reading.
        if (eol == null)
            return getLines();
        Vector lines = new Vector();
        String line = null;
        
        while ((line = readln(eol)) != null) {
            lines.addElement(line);
        }
        
        return lines;
    }
    
    /** Method to read a line from a given text file.
    @return A String containing the next line from the given text file.
    */
    public String readln(){
        String line = new String("");
        
        try {
            // RandomAccessFile.readLine maps each byte to one character and strips "\n", "\r" or
            // "\r\n". An I/O error ends reading the same way end of file does, by returning null.
            line = raf.readLine();
        }
        catch (IOException e){
            line = null;
        }
        
        return line;
    }
    
    /** Method to read a line from a given text file, in case the lines are divided
    by a given String.
    @param eol String containing end of line separator.
    @return A String containing the next line from the given text file.
    */
    public String readln(String eol) {
        String line = new String("");
        
        try {
            line = raf.readLine();
            if (line != null) {
                // Cuts at the last occurrence of eol, and only when it is found after position 0.
                // Example: "a;b;" with ";" gives "a;b", while ";" alone comes back unchanged.
                int x = line.lastIndexOf(eol);
                if (x > 0)
                    line = line.substring(0, x);
            }
        }
        catch (IOException e) {
            line = null;
        }
        
        return line;
    }
    
    /** Method to read the last lines from a given text file.
    @param _lines Numbers of the last lines you want to be sent from a given text file.
    @return A Vector containing the last lines that you asked for from the given text file.
    */
    public Vector getLast(int _lines) {
        // The whole remaining file is read, then only the tail is kept. Example: 10 lines with
        // _lines 3 give start 7, so lines 8 to 10 are returned. With fewer lines than asked for,
        // all are returned.
        Vector lines = getLines();
        int start = 0;
        
        if (lines.size() > _lines)
            start = lines.size() - _lines;
        
        int i = 0;
        // A negative _lines makes this constructor throw IllegalArgumentException.
        Vector lastLines = new Vector(_lines);
        Enumeration e = lines.elements();
        
        while (e.hasMoreElements()) {
            if (++i > start) {
                lastLines.addElement(e.nextElement());
            }
            else {
                e.nextElement();
            }
        }
        
        return lastLines;
    }
    
    /** Method to close the file opened in the reader. */
    public void close() {
        try {
            raf.close();
        }
        catch(IOException e){
        }
    }
}
