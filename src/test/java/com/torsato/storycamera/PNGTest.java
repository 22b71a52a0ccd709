/*
 * Round-trips pixels through PNG.toPNG and the JDK's ImageIO decoder, then walks every chunk and
 * checks its CRC-32 against java.util.zip.CRC32.
 */
package com.torsato.storycamera;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PNGTest {

    @Test
    public void knownPixelsDecodeBackWithTheirAlphaAndEveryChunkCarriesItsCrc() throws Exception {
        // 200 x 100 pixels make more image data than one stored block holds.
        int width = 200, height = 100;
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            // Alpha steps by 7 per pixel and the colour by a large step, so neighbours differ in
            // all four channels; pixel 1 has alpha 7 and colour 40503.
            argb[i] = (i * 7 & 0xFF) << 24 | (i * 40503 & 0xFFFFFF);
        }
        byte[] png = PNG.toPNG(width, height, argb);

        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(width, decoded.getWidth());
        assertEquals(height, decoded.getHeight());
        for (int i = 0; i < argb.length; i++) {
            // getRGB returns non-premultiplied ARGB, so both alpha and colour must match exactly.
            assertEquals("pixel " + i, argb[i], decoded.getRGB(i % width, i / width));
        }

        // Skips the 8-byte signature. Each chunk is a length, a 4-byte type, the data and a CRC
        // over type and data, hence length + 4 bytes.
        ByteBuffer chunks = ByteBuffer.wrap(png, 8, png.length - 8);
        while (chunks.hasRemaining()) {
            int length = chunks.getInt();
            CRC32 crc = new CRC32();
            crc.update(png, chunks.position(), length + 4);
            chunks.position(chunks.position() + length + 4);
            assertEquals((int) crc.getValue(), chunks.getInt());
        }
    }
}
