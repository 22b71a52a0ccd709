package com.torsato.storycamera;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Encodes ARGB pixels as a PNG file: 8-bit RGBA, no row filter, the image data in a zlib stream of
 * stored deflate blocks, since CLDC has no compressor.
 */
public class PNG {

	/**
	 * A stored deflate block's length field is 16 bits, so 65535 bytes is the most one block can
	 * hold.
	 */
	private static final int MAX_STORED_BLOCK = 65535;
	private static int[] mCrcTable;

	public static byte[] toPNG(int width, int height, int[] argb) throws IOException {
		// Each row is one filter byte plus 4 bytes per pixel. For example, 200 x 100 pixels give
		// 801 bytes a row and 80100 bytes in all.
		byte[] raw = new byte[(width * 4 + 1) * height];
		int r = 0;
		for (int y = 0; y < height; y++) {
			// Filter type 0: the row is stored as it is.
			raw[r++] = 0;
			for (int x = 0; x < width; x++) {
				int pixel = argb[y * width + x];
				// PNG stores red, green, blue, then alpha, so the ARGB int's top byte is written
				// last.
				raw[r++] = (byte) (pixel >> 16);
				raw[r++] = (byte) (pixel >> 8);
				raw[r++] = (byte) pixel;
				raw[r++] = (byte) (pixel >> 24);
			}
		}
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		// Bit depth 8, colour type 6 (RGBA), deflate, adaptive filtering, no interlace.
		h.write(new byte[] { 8, 6, 0, 0, 0 });

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 137, 'P', 'N', 'G', '\r', '\n', 26, '\n' });
		writeChunk(out, "IHDR", header.toByteArray());
		writeChunk(out, "IDAT", zlibStored(raw));
		writeChunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static byte[] zlibStored(byte[] data) throws IOException {
		ByteArrayOutputStream zlib = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(zlib);
		// 0x78 0x01 is a zlib header for deflate with a 32K window; 0x7801 is 31 x 991, as the
		// header check requires.
		out.writeByte(0x78);
		out.writeByte(0x01);
		int offset = 0;
		// A do-while so that empty data still gets one final stored block of length 0.
		do {
			int length = Math.min(MAX_STORED_BLOCK, data.length - offset);
			// BFINAL on the last block, BTYPE 00; LEN and its complement NLEN, low byte first.
			out.writeByte(offset + length == data.length ? 1 : 0);
			out.writeByte(length);
			out.writeByte(length >> 8);
			out.writeByte(~length);
			out.writeByte(~length >> 8);
			out.write(data, offset, length);
			offset += length;
		} while (offset < data.length);
		// The Adler-32 is taken over the uncompressed bytes and written big-endian after the last
		// block.
		out.writeInt(adler32(data));
		return zlib.toByteArray();
	}

	private static int adler32(byte[] data) {
		int a = 1, b = 0;
		for (int i = 0; i < data.length; i++) {
			// Reducing modulo 65521 after every byte keeps a and b below 2^16, so neither
			// overflows an int.
			a = (a + (data[i] & 0xFF)) % 65521;
			b = (b + a) % 65521;
		}
		return (b << 16) | a;
	}

	private static void writeChunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes();
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		// The CRC covers the type and the data but not the length. It starts at all ones and is
		// inverted when written.
		int crc = crc(0xFFFFFFFF, typeBytes);
		out.writeInt(~crc(crc, data));
	}

	private static int crc(int crc, byte[] data) {
		// The table is built on first use and reused by every later chunk.
		if (mCrcTable == null) {
			mCrcTable = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
				}
				mCrcTable[n] = c;
			}
		}
		for (int i = 0; i < data.length; i++) {
			// The sign extension of data[i] is harmless, because only the low byte of the XOR
			// indexes the table.
			crc = mCrcTable[(crc ^ data[i]) & 0xFF] ^ (crc >>> 8);
		}
		return crc;
	}
}
