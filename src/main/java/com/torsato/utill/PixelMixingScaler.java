package com.torsato.utill;

import javax.microedition.lcdui.Image;

public class PixelMixingScaler {

    /**
     * Each target pixel mixes the source pixels that it covers, weighted by the area covered,
     * alpha included. Lengths are counted in parts of a pixel: a target pixel is as wide as the
     * source width and a source pixel as wide as the target width, so both images span
     * sourceWidth * targetWidth parts.
     */
    public static Image scaleImage(Image aOriginalImage, int aScaledWidth, int aScaledHeight) {
        int originWidth = aOriginalImage.getWidth();
        int originHeight = aOriginalImage.getHeight();
        int[] originRgbData = new int[originWidth * originHeight];
        int[] targetRgbData = new int[aScaledWidth * aScaledHeight];
        aOriginalImage.getRGB(originRgbData, 0, originWidth, 0, 0, originWidth, originHeight);
        // The weights for one target pixel sum to coveredHeight x coveredWidth totals, which is
        // originHeight x originWidth. For example, 4 to 3 wide: a target pixel spans 4 parts and
        // each source pixel 3.
        long area = (long) originWidth * originHeight;

        for (int y = 0; y < aScaledHeight; y++) {
            int top = y * originHeight;
            int bottom = top + originHeight;
            for (int x = 0; x < aScaledWidth; x++) {
                int left = x * originWidth;
                int right = left + originWidth;
                long alpha = 0, red = 0, green = 0, blue = 0;
                // Start at the source row holding top, and stop once a source row begins at or
                // below bottom.
                for (int oy = top / aScaledHeight; oy * aScaledHeight < bottom; oy++) {
                    int coveredHeight = Math.min(bottom, (oy + 1) * aScaledHeight) - Math.max(top, oy * aScaledHeight);
                    for (int ox = left / aScaledWidth; ox * aScaledWidth < right; ox++) {
                        int weight = coveredHeight * (Math.min(right, (ox + 1) * aScaledWidth) - Math.max(left, ox * aScaledWidth));
                        int pixel = originRgbData[oy * originWidth + ox];
                        alpha += (long) ((pixel >> 24) & 0xFF) * weight;
                        red += (long) ((pixel >> 16) & 0xFF) * weight;
                        green += (long) ((pixel >> 8) & 0xFF) * weight;
                        blue += (long) (pixel & 0xFF) * weight;
                    }
                }
                // Adding area / 2 rounds to nearest. For example, with area 12 a sum of 1530 gives
                // 127.
                targetRgbData[y * aScaledWidth + x] = (int) ((alpha + area / 2) / area) << 24
                        | (int) ((red + area / 2) / area) << 16
                        | (int) ((green + area / 2) / area) << 8
                        | (int) ((blue + area / 2) / area);
            }
        }
        // true keeps the mixed alpha instead of treating the image as opaque.
        return Image.createRGBImage(targetRgbData, aScaledWidth, aScaledHeight, true);
    }
}
