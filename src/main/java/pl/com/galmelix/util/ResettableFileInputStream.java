package pl.com.galmelix.util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Same as FileInputStream, but supports mark/reset by repositioning the underlying file channel<br>
 * A mark with a positive limit is discarded once more than that many bytes have been read past it
 */
public class ResettableFileInputStream extends FileInputStream {
	
private long position = 0;

private long markPosition = 0;

private int markLimit = 0;

public ResettableFileInputStream(String name) throws FileNotFoundException {
	super(name);
	}

public ResettableFileInputStream(File file) throws FileNotFoundException {
	super(file);
	}

public ResettableFileInputStream(FileDescriptor fdObj) {
	super(fdObj);
	}

@Override
public synchronized void mark(int readlimit) {
	markPosition = position;
	// a non-positive limit means the mark never expires
	markLimit = readlimit;
	}

@Override
public boolean markSupported(){
	return true;
	}

@Override
public int read() throws IOException {
	int res = super.read();
	if (res >= 0)
		position++;

	if (markLimit > 0) {
		// check if the limit has been exceeded, if so reset all flags
		int res1 = markLimit + markPosition < position ? -1 : 
			markLimit + markPosition == position ? 0 : 1;
		if (res1 < 0) {
			markPosition = 0;
			markLimit = -1;
			}
		}
	return res;
	}

@Override
public int read(byte[] buff) throws IOException {
	int res = super.read(buff);

	if (res > 0)
		position += res;
	if (markLimit > 0) {
		// check if the limit has been exceeded, if so reset all flags
		int res1 = markLimit + markPosition < position ? -1 : 
			markLimit + markPosition == position ? 0 : 1;
		if (res1 < 0) {
			markPosition = 0;
			markLimit = -1;
			}
		}
	return res;
	}

@Override
public int read(byte[] buff, int offset, int length) throws IOException {
	int res = super.read(buff, offset, length);

	if (res > 0)
		position += res;
	if (markLimit > 0) {
		// check if the limit has been exceeded, if so reset all flags
		int res1 = markLimit + markPosition < position ? -1 : 
			markLimit + markPosition == position ? 0 : 1;
		if (res1 < 0) {
			markPosition = 0;
			markLimit = -1;
			}
		}
	return res;
	}

@Override
public long skip(long n) throws IOException {
	long res = super.skip(n);
	position += res;
	return res;
	}

@Override
public synchronized void reset() throws IOException {
	super.getChannel().position(markPosition);
	position = markPosition;
	}

}
