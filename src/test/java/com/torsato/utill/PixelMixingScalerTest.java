/*
 * Scales small alpha images with PixelMixingScaler.scaleImage and reads the pixels back, expecting
 * each target pixel to be the area-weighted average of the source pixels it covers.
 */
package com.torsato.utill;

import static org.junit.Assert.assertArrayEquals;

import com.torsato.Host;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PixelMixingScalerTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    private static int[] scale(int[] argb, int width, int height, int toWidth, int toHeight) {
        Image scaled = PixelMixingScaler.scaleImage(Image.createRGBImage(argb, width, height, true), toWidth, toHeight);
        int[] pixels = new int[toWidth * toHeight];
        scaled.getRGB(pixels, 0, toWidth, 0, 0, toWidth, toHeight);
        return pixels;
    }

    @Test
    public void halvingAveragesEachTwoByTwoBlockAlphaIncluded() {
        int[] argb = {
            0xFF204060, 0xFF406080, 0xFF000000, 0xFFFFFFFF,
            0x00000000, 0x80000000, 0xFF000000, 0xFFFFFFFF};
        // Left block: alpha (255+255+0+128)/4 = 159.5 gives 0xA0, and red (0x20+0x40+0+0)/4 =
        // 0x18, so colour is not weighted by alpha. Right block: (0+255+0+255)/4 = 127.5 gives
        // 0x80.
        assertArrayEquals(new int[] {0xA0182838, 0xFF808080}, scale(argb, 4, 2, 2, 1));
    }

    @Test
    public void threeToTwoWeighsEachSourcePixelByTheAreaItCovers() {
        // Each target pixel covers one source pixel whole and half of the middle one.
        int[] argb = {0xFF000000, 0xFF5A0000, 0xFFB40000};
        // Red: (0 + 0.5*0x5A)/1.5 = 0x1E and (0.5*0x5A + 0xB4)/1.5 = 0x96.
        assertArrayEquals(new int[] {0xFF1E0000, 0xFF960000}, scale(argb, 3, 1, 2, 1));
    }
}
