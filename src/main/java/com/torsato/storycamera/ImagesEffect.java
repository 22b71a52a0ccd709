/*
 * Applies photo filters to one source image: setImage takes the image held at
 * PicturFrame.RETURN_IMAGE_ID in PicturFrame.mVector_PicFrame and records its size. Each effect
 * method copies that image's pixels out with getRGB, computes new ARGB ints and returns a new
 * Image built with createRGBImage, so the source Image is only read and effects never stack on
 * each other's output. setImage must run before any effect because it sets mImage and the
 * dimensions that every effect uses. CommonEffect, ArtistEffect and BlurEffect also write into the
 * shared mContainPixel buffer, while the other effects allocate their own arrays on each call.
 */
package com.torsato.storycamera;

import javax.microedition.lcdui.Image;

public class ImagesEffect {

    /**
     * Source image and its width and height, all set by setImage; an effect called before setImage
     * fails on the null mImage.
     */
    Image mImage;
    int mImageWidth;
    int mImageHeight;
    int i;
    /**
     * Holds width*height ARGB values, allocated by setImage and overwritten in place by
     * CommonEffect, ArtistEffect and BlurEffect.
     */
    int mContainPixel[];

    public void setImage(Image img) {
        // The image comes from the PicturFrame vector entry at RETURN_IMAGE_ID, so a new picture
        // there needs another setImage call before the buffer size matches it.
        mImage = (Image) PicturFrame.mVector_PicFrame.elementAt(PicturFrame.RETURN_IMAGE_ID);
        mImageWidth = mImage.getWidth();
        mImageHeight = mImage.getHeight();
        //create for pixel value size.
        mContainPixel = new int[(mImageWidth * mImageHeight)];
    }

    /**
     * Each output channel is a weighted sum of the source channels, capped at 65535 and divided by
     * 256: red uses value1 for red, green uses value2 for green, blue uses value3 for blue, and
     * every other weight is 1. For red 100, green 50, blue 20 and value1 512, the red sum is
     * 51270, whose high byte is 200.
     */
    public Image CommonEffect(int value1, int value2, int value3) {
        int RowValue1 = value1;
        int ColumValue1 = 1;
        int RowValue2 = 1;
        int ColumValue2 = value2;
        int RowValue3 = 1;
        int ColumValue3 = value3;
        // Refills the buffer from the source on every call, so an earlier effect's writes into
        // mContainPixel don't carry over.
        mImage.getRGB(mContainPixel, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        for (int i = 0; i < mContainPixel.length; i++) {
            argb = mContainPixel[i];
            alpha = argb & 0xFF;
            red = (argb >> 16) & 0xFF;
            green = (argb >> 8) & 0xFF;
            blue = (argb >> 0) & 0xFF;

            // Masking with 0xFF00 keeps the sum's high byte in bits 8 to 15; shifting it left by 8
            // later puts it in the red slot, and green's masked value already sits in its own
            // slot.
            int newRed = Math.min(65535, ((red * RowValue1) + (green * ColumValue1) + (blue * RowValue2))) & 0xFF00;
            int newGreen = Math.min(65535, ((red * ColumValue1) + (green * ColumValue2) + (blue * RowValue2))) & 0xFF00;
            // Shifting right by 8 moves the high byte of the capped sum straight into the blue
            // slot.
            int newBlue = Math.min(65535, ((red * RowValue3) + (green * ColumValue1) + (blue * ColumValue3))) >> 8;

            // Only the source alpha byte is carried over; the three channels are fully replaced.
            argb = (argb & 0xFF000000) | (newRed << 8) | (newGreen) | (newBlue);
            mContainPixel[i] = argb;
        }



        System.out.println("mcin "+ mContainPixel);
        // processAlpha is true here, so the source transparency survives the effect.
        return Image.createRGBImage(mContainPixel, mImageWidth, mImageHeight, true);
    }
    /**
     * Per-pixel scratch values that CommonEffect overwrites on each loop pass.
     */
    private int argb = 0;
    private int alpha = 0;
    private int red = 0;
    private int green = 0;
    private int blue = 0;

    /**
     * Produces an opaque gray line drawing: pixels darker than their four direct neighbours come
     * out in shades of gray, and everything else, flat areas included, comes out white.
     */
    public Image ArtistEffect() {
        // Weights the centre by 4 and each of its four direct neighbours by -1, so the sum is
        // 4*centre minus the neighbours and is zero on an even area.
        int convolution_mask[][] = 
                {
                    {
                        0, -1, 0
                    },
                    {
                        -1, 4, -1
                    },
                    {
                        0, -1, 0
                    }
                };
        int mMaskSize = 3;
        int mNewContainPixel[];

        mImage.getRGB(mContainPixel, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);


        // Replaces each ARGB value in the buffer with its plain channel average (0 to 255),
        // dropping alpha, because the mask runs on one gray value per pixel.
        for (int y = 0; y < mImageHeight; y++) {
            for (int x = 0; x < mImageWidth; x++) {
                int current_position = (y * mImageWidth) + x;
                int pixel = mContainPixel[current_position];
                int red = (pixel >> 16) & 0xFF;
                int green = (pixel >> 8) & 0xFF;
                int blue = (pixel & 0xFF);
                mContainPixel[current_position] = (red + green + blue) / 3;
            }
        }
        /**
         * find an edge image using convolution mask.*
         */

        mNewContainPixel = new int[mImageWidth * mImageHeight];
        // Border pixels are never written and stay 0, which the last loop turns into opaque black.
        for (int y = 1; (y + 1) < mImageHeight; y++) {
            for (int x = 1; (x + 1) < mImageWidth; x++) {
                int current_position = (y * mImageWidth) + x;

                // The new array starts at zero, so the sum can be built up with +=; pos walks the
                // 3x3 block centred on the pixel, row by row.
                for (int cc_r = 0; cc_r < mMaskSize; cc_r++) {
                    for (int cc_c = 0; cc_c < mMaskSize; cc_c++) {
                        int pos = ((y - 1) + cc_r) * mImageWidth + ((x - 1) + cc_c);
                        mNewContainPixel[current_position] = mNewContainPixel[current_position] + (convolution_mask[cc_r][cc_c] * mContainPixel[pos]);
                    }
                }

                // Only a negative sum, where the centre is darker than its neighbours, keeps a
                // value; e.g. centre 100 with neighbours of 110 gives 400 - 440 = -40, becomes 40,
                // then 120 - 40 = 80 below.
                if (mNewContainPixel[current_position] < 0) {
                    mNewContainPixel[current_position] = -mNewContainPixel[current_position];
                } else {
                    mNewContainPixel[current_position] = 0;
                }


                // A nonzero magnitude m becomes 120 - m, down to 0 for m of 120 or more, and zero
                // becomes 255.
                if (mNewContainPixel[current_position] > 0) {
                    mNewContainPixel[current_position] = Math.max(0, 120 - mNewContainPixel[current_position]);
                } else {
                    mNewContainPixel[current_position] = 255;
                }
            }
        }
        // Copies each gray value into the red, green and blue bytes with full alpha.
        for (int i = 0; i < mImageHeight; i++) {
            for (int j = 0; j < mImageWidth; j++) {
                int current_position = (i * mImageWidth) + j;
                int pixel = mNewContainPixel[current_position];
                mNewContainPixel[current_position] = 0xFF << 24 | pixel << 16 | pixel << 8 | pixel;
            }
        }

        // All alpha bytes were set to 0xFF above, so the result is fully opaque even with
        // processAlpha true.
        Image mimImage = Image.createRGBImage(mNewContainPixel, mImageWidth, mImageHeight, true);
        System.out.println("Image " + mimImage);
        return mimImage;
    }

    /**
     * Smooths the image with a 3x3 weighted sum divided by 9, keeping each pixel's own alpha.
     */
    public Image BlurEffect() {
        // Weights add up to 11 but the sum is divided by 9, so a flat area brightens: gray 90
        // becomes 990 / 9 = 110.
        int[][] convolutionMatrix = {
            {
                1, 1, 1
            },
            {
                1, 3, 1
            },
            {
                1, 1, 1
            }
        };
        mImage.getRGB(mContainPixel, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        int rr = 0;
        int gg = 0;
        int bb = 0;
        int sumR = 0;
        int sumG = 0;
        int sumB = 0;
        int sumA = 0;
        // i walks the rows, j the columns; the border pixels are skipped
        for (int i = 1; i < mImageHeight - 1; i++) {
            for (int j = 1; j < mImageWidth - 1; j++) {
                // The centre pixel is read only for its alpha, which is put back unchanged in the
                // result.
                int current_pix = mContainPixel[(i * mImageWidth) + (j)];
                int cA = current_pix >> 24 & 0xff;
                int cR = (current_pix >> 16) & 0xff;
                int cG = (current_pix >> 8) & 0xff;
                int cB = (current_pix >> 0) & 0xff;

                // x steps through rows and y through columns; 1 + x and 1 + y map the offsets
                // -1..1 onto matrix indexes 0..2.
                for (int x = -1; x < 2; x++) {

                    for (int y = -1; y < 2; y++) {
                        rr = ((mContainPixel[(i + x) * mImageWidth + (j + y)]) >> 16) & 0xff;
                        gg = ((mContainPixel[(i + x) * mImageWidth + (j + y)]) >> 8) & 0xff;
                        bb = ((mContainPixel[(i + x) * mImageWidth + (j + y)]) >> 0) & 0xff;
                        sumR += rr * convolutionMatrix[1 + x][1 + y];
                        sumG += gg * convolutionMatrix[1 + x][1 + y];
                        sumB += bb * convolutionMatrix[1 + x][1 + y];
                        rr = gg = bb = 0;
                    }
                }
                // Integer division truncates, then each channel is clamped to 0..255 because the
                // 11/9 gain can push bright areas past 255.
                sumR /= 9;
                sumG /= 9;
                sumB /= 9;
                sumR = sumR < 0 ? 0 : sumR;
                sumG = sumG < 0 ? 0 : sumG;
                sumB = sumB < 0 ? 0 : sumB;
                sumR = sumR > 255 ? 255 : sumR;
                sumG = sumG > 255 ? 255 : sumG;
                sumB = sumB > 255 ? 255 : sumB;
                // The result goes back into the same buffer, so for later pixels the row above and
                // the left neighbour are read already blurred; border pixels keep their source
                // values.
                mContainPixel[(i * mImageWidth) + (j)] = cA << 24 | sumR << 16 | sumG << 8 | sumB;
                // The sums must be reset here because they are declared outside the loops.
                sumG = sumB = rr = gg = bb = sumR = 0;
            }
        }



        return Image.createRGBImage(mContainPixel, mImageWidth, mImageHeight, true);
    }

    /**
     * Turns each pixel into a warm gray: red and green become the channel average and blue two
     * thirds of it, e.g. average 150 gives red 150, green 150, blue 100.
     */
    public Image sepiaEffect() {
        int pixelCount = mImageWidth * mImageHeight;
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];

        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        for (int pixel = 0; pixel < pixelCount; pixel++) {

            // Masking with a long constant and shifting gives alpha as 0..255 without sign
            // extension.
            int a = (int) ((srcPixels[pixel] & 0xFF000000L) >> 24);
            int r = (srcPixels[pixel] >> 16) & 0xFF;
            int g = (srcPixels[pixel] >> 8) & 0xFF;
            int b = srcPixels[pixel] & 0xFF;
            int avg = (r + g + b) / 3;
            r = avg + 0;
            r = r > 255 ? 255 : r;
            g = avg + 0;
            g = g > 255 ? 255 : g;
            // The average is at most 255, so none of these channel values can go past 255.
            b = (2 * avg) / 3 + 0;
            b = b > 255 ? 255 : b;
            dstPixels[pixel] = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
        }
        // processAlpha is false, so the result is opaque whatever alpha was packed.
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Makes an opaque gray image where each pixel's three channels are set to its channel average.
     */
    public Image blackAndWhiteEffect() {
        int pixelCount = mImageWidth * mImageHeight;
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];

        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        for (int pixel = 0; pixel < pixelCount; pixel++) {

            int a = srcPixels[pixel] & 0xFF000000;
            int r = (srcPixels[pixel] >> 16) & 0xFF;
            int g = (srcPixels[pixel] >> 8) & 0xFF;
            int b = srcPixels[pixel] & 0xFF;
            // Average the channels into one gray value.
            srcPixels[pixel] = (r + g + b) / 3;
            // The gray value is written back into srcPixels first and then copied into all three
            // channel bytes, with the source alpha bits kept in place.
            dstPixels[pixel] = (a) | (srcPixels[pixel] << 16) | (srcPixels[pixel] << 8) | srcPixels[pixel];
        }

        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Cuts each channel down to six levels through a 256-entry lookup table, for a poster-like
     * contrast boost.
     */
    public Image contrastEffect() {
        int pixelCount = mImageWidth * mImageHeight;
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];

        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        int table[] = new int[256];
        for (int pixel = 0; pixel < 256; pixel++) {
            // (pixel * 6) / 256 picks a level 0 to 5, then 255 * level / 5 spreads them evenly:
            // levels are 0, 51, 102, 153, 204, 255, and e.g. 100 gives 600 / 256 = 2, so 102.
            table[pixel] = 255 * ((pixel * 6) / 256) / 5;
        }
        for (int pixel = 0; pixel < pixelCount; pixel++) {
            int a = srcPixels[pixel] & 0xFF000000;
            int r = (srcPixels[pixel] >> 16) & 0xFF;
            int g = (srcPixels[pixel] >> 8) & 0xFF;
            int b = srcPixels[pixel] & 0xFF;
            r = r > 255 ? 255 : r;
            g = g > 255 ? 255 : g;
            b = b > 255 ? 255 : b;
            r = table[r];
            g = table[g];
            b = table[b];
            dstPixels[pixel] = (a) | (r << 16) | (g << 8) | (b);
        }
        // The alpha bits kept above are ignored, since processAlpha is false.
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Edge detection: a 3x3 gradient pair is applied to each channel separately, combined into one
     * magnitude per channel, then scaled, so edges glow in colour on a dark background.
     */
    public Image pinkeffect() {
        int width = mImageWidth;
        int height = mImageHeight;
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];

        //get pixel value array.
        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        // x1 is the horizontal-difference kernel and y1 the vertical one, both stored row by row
        // in 3x3 order.
        final int x1[] = new int[]{
            -1, 0, 1,
            -2, 0, 2,
            -1, 0, 1
        };

        final int y1[] = new int[]{
            -1, -2, -1,
            0, 0, 0,
            1, 2, 1
        };

        int dtalpha = 0;
        int dtred = 0;
        int dtgreen = 0;
        int dtblue = 0;
        int dtred_x = 0;
        int dtgreen_x = 0;
        int dtblue_x = 0;
        int dtred_y = 0;
        int dtgreen_y = 0;
        int dtblue_y = 0;
        int current_pos = 0;
        int dstIndex = 0;
        int offset = 0, i;
        for (int yy = 0; yy < height; yy++) {
            for (int xx = 0; xx < width; xx++) {
                dtalpha = 0;
                dtred = 0;
                dtgreen = 0;
                dtblue = 0;
                dtred_x = 0;
                dtgreen_x = 0;
                dtblue_x = 0;
                dtred_y = 0;
                dtgreen_y = 0;
                dtblue_y = 0;
                i = 0;
                // Keeps the source alpha bits to put back into the result pixel.
                dtalpha = ((srcPixels[yy * width + xx]) & 0xFF000000);
                for (int x = -1; x <= 1; x++) {
                    // A neighbour row outside the image is replaced by the current row, and below
                    // a neighbour column outside is replaced by the current column, so border
                    // pixels reuse their own edge values.
                    if (((yy + x) >= 0) && ((yy + x) < height)) {
                        offset = (yy + x) * width;
                    } else {
                        offset = yy * width;
                    }
                    // current_pos points at the middle entry of the kernel row for offset x, so
                    // adding y (-1..1) selects the column.
                    current_pos = 3 * (x + 1);
                    current_pos += 1;
                    for (int y = -1; y <= 1; y++) {
                        if (((xx + y) >= 0) && ((xx + y) < width)) {
                            i = (xx + y);
                        } else {
                            i = xx;
                        }
                        // dtblue briefly holds the whole neighbour pixel before it is split into
                        // its channels.
                        dtblue = srcPixels[offset + i];
                        int weightY = y1[current_pos + y];
                        int weightX = x1[current_pos + y];
                        dtred = ((dtblue >> 16) & 0xFF);
                        dtgreen = ((dtblue >> 8) & 0xFF);
                        dtblue = (dtblue & 0xFF);
                        // The _x sums use y1 and the _y sums use x1; gradientMagnitude treats its
                        // two arguments alike, so the result doesn't depend on which sum holds
                        // which kernel.
                        dtred_x += weightY * dtred;
                        dtgreen_x += weightY * dtgreen;
                        dtblue_x += weightY * dtblue;
                        dtred_y += weightX * dtred;
                        dtgreen_y += weightX * dtgreen;
                        dtblue_y += weightX * dtblue;
                    }
                }
                // Each channel's two gradient sums are turned into one approximate length.
                dtred = gradientMagnitude(dtred_x, dtred_y);
                dtgreen = gradientMagnitude(dtgreen_x, dtgreen_y);
                dtblue = gradientMagnitude(dtblue_x, dtblue_y);
                // The magnitude is halved, clamped to 0..255, and then doubled again.
                dtred = (dtred >> 1);
                dtgreen = (dtgreen >> 1);
                dtblue = (dtblue >> 1);
                dtred = clampChannel(dtred);
                dtgreen = clampChannel(dtgreen);
                dtblue = clampChannel(dtblue);
                dtred = (dtred << 1);
                dtgreen = (dtgreen << 1);
                dtblue = (dtblue << 1);
                // dstIndex advances once per pixel in the same row-major order as yy * width + xx.
                dstPixels[dstIndex++] = dtalpha | (dtred << 16) | (dtgreen << 8) | (dtblue);
            }
        }
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Limits a channel value to 0..255.
     */
    private static int clampChannel(int value) {
        if (value < 0) {
            return 0;
        }
        if (value > 0xFF) {
            return 0xFF;
        }
        return value;
    }

    /**
     * Approximates sqrt(x*x + y*y) using only integer multiplies and shifts; e.g. (3, 4) is
     * reordered to x=4, y=3, giving 4028 + 1323 - 160 = 5191, and (5191 + 512) >> 10 = 5.
     */
    private static int gradientMagnitude(int xGradient, int yGradient) {
        if (xGradient < 0) {
            xGradient = -xGradient;
        }
        if (yGradient < 0) {
            yGradient = -yGradient;
        }
        int tmp;
        // Ensures xGradient holds the larger absolute value, which the weighting below relies on.
        if (xGradient < yGradient) {
            tmp = xGradient;
            xGradient = yGradient;
            yGradient = tmp;
        }
        // The weights are scaled by 1024; the correction of 40 * x applies only when the smaller
        // value is more than one sixteenth of the larger one.
        int sum = 1007 * xGradient + 441 * yGradient;
        if (xGradient < (yGradient << 4)) {
            sum -= 40 * xGradient;
        }
        // Adding 512 before shifting by 10 rounds to the nearest whole number instead of
        // truncating.
        return (sum + 512) >> 10;
    }

    /**
     * Embossed gray relief: each pixel is compared with the pixel one row up and one column left,
     * and the strongest channel difference, offset to mid gray, becomes the output.
     */
    public Image whiteSketch2() {
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];
        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        int srcPixFromPrevRow = 0, srcPixelsRunner = 0;
        for (int j = 0; j < mImageHeight; j++) {
            for (int k = 0; k < mImageWidth; k++) {
                // srcPixelsRunner moves one step per pixel, so it always equals j * mImageWidth +
                // k.
                int curr = srcPixels[srcPixelsRunner]; // lower right

                int diffRed = 0, diffGreen = 0, diffBlue = 0;
                srcPixFromPrevRow = 0;
                // In the first row and first column there is no diagonal neighbour, so it compares
                // against 0; e.g. a first-row pixel whose largest channel is 200 gives 200 + 128 =
                // 328, clamped to 255.
                if (j > 0 && k > 0) {
                    srcPixFromPrevRow = srcPixels[srcPixelsRunner - mImageWidth - 1];
                }

                int k0 = srcPixFromPrevRow; // upper left
                diffRed = ((curr >> 16) & 0xFF) - ((k0 >> 16) & 0xFF);
                diffGreen = ((curr >> 8) & 0xFF) - ((k0 >> 8) & 0xFF);
                diffBlue = (curr & 0xFF) - (k0 & 0xFF);
                // Keeps the signed difference whose magnitude is largest, checking red, then
                // green, then blue; a tie keeps the earlier channel.
                int diff = diffRed;
                diff = Math.abs(diffGreen) > Math.abs(diff) ? diffGreen : diff;
                diff = Math.abs(diffBlue) > Math.abs(diff) ? diffBlue : diff;
                // Offsetting by 128 makes no change mid gray: red diff 50 and blue diff -60 pick
                // -60 and give 68.
                diff = diff + 0x80;

                // Convert it to a gray pixel that its values are between 0 and 255
                diff = (diff > 255 ? 255 : diff);
                diff = (diff < 0 ? 0 : diff);
                dstPixels[(j * mImageWidth) + k] = (0xff << 24) | (diff << 16) | (diff << 8) | diff;
                srcPixelsRunner++;
            }
        }
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Pencil sketch: a 3x3 gradient is computed on gray values over a sliding window of three
     * rows, and the result is inverted so edges come out dark on white.
     */
    public Image whiteSketch() {
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];

        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);

        int srcPixelsRunner = 0, srcPixelsRunnerPlus = 0;
        int pixelLookAhead1, curr1, curr2, curr3, curr4, curr5, curr6;
        int total_num_pixels = mImageWidth * mImageHeight;
        int runover = mImageWidth;
        // Each pass handles the three rows starting at srcPixelsRunner and writes into the middle
        // row; near the bottom the row indexes are held at the last valid row.
        for (int j = 2; j < mImageHeight; j++) {
            srcPixelsRunnerPlus = (srcPixelsRunner + runover < total_num_pixels) ? (srcPixelsRunner + runover) : srcPixelsRunner;
            pixelLookAhead1 = (srcPixelsRunnerPlus + runover < total_num_pixels) ? (srcPixelsRunnerPlus + runover) : srcPixelsRunnerPlus;
            curr1 = srcPixels[srcPixelsRunner];
            curr2 = srcPixels[srcPixelsRunnerPlus];
            curr3 = srcPixels[pixelLookAhead1];
            curr4 = srcPixels[srcPixelsRunner + 1];
            curr5 = srcPixels[srcPixelsRunnerPlus + 1];
            curr6 = srcPixels[pixelLookAhead1 + 1];

            // Calculate the average values for every pixel
            curr1 = (((curr1 >> 16) & 0xFF) + ((curr1 >> 8) & 0xFF) + (curr1 & 0xFF)) / 3;
            // curr1 to curr3 are columns 0 of the three rows and curr4 to curr6 columns 1,
            // converted to gray averages.
            curr4 = (((curr4 >> 16) & 0xFF) + ((curr4 >> 8) & 0xFF) + (curr4 & 0xFF)) / 3;
            curr2 = (((curr2 >> 16) & 0xFF) + ((curr2 >> 8) & 0xFF) + (curr2 & 0xFF)) / 3;
            curr5 = (((curr5 >> 16) & 0xFF) + ((curr5 >> 8) & 0xFF) + (curr5 & 0xFF)) / 3;
            curr3 = (((curr3 >> 16) & 0xFF) + ((curr3 >> 8) & 0xFF) + (curr3 & 0xFF)) / 3;
            curr6 = (((curr6 >> 16) & 0xFF) + ((curr6 >> 8) & 0xFF) + (curr6 & 0xFF)) / 3;
            // At each k the window spans columns k - 2, k - 1 and k, and the result goes to column
            // k - 1 of the middle row.
            for (int k = 2; k < mImageWidth; k++) {

                int right1 = srcPixels[srcPixelsRunner + k];
                int right2 = srcPixels[srcPixelsRunnerPlus + k];
                int right3 = srcPixels[pixelLookAhead1 + k];

                right1 = (((right1 >> 16) & 0xFF) + ((right1 >> 8) & 0xFF) + (right1 & 0xFF)) / 3;
                right2 = (((right2 >> 16) & 0xFF) + ((right2 >> 8) & 0xFF) + (right2 & 0xFF)) / 3;
                right3 = (((right3 >> 16) & 0xFF) + ((right3 >> 8) & 0xFF) + (right3 & 0xFF)) / 3;
                int hor = 0, ver = 0;
                // Right column minus left column, with the middle row counted twice.
                hor = -curr1 + right1 - curr2 - curr2 + right2 + right2 - curr3 + right3;
                hor = (hor ^ (hor >> 31)) - (hor >> 31); //Eliminate numbers with sign

                // Top row minus bottom row, with the middle column counted twice.
                ver = curr1 + curr4 + curr4 + right1 - curr3 - curr6 - curr6 - right3;
                ver = (ver ^ (ver >> 31)) - (ver >> 31); //Eliminate numbers with sign
                // The two magnitudes are averaged; e.g. left columns 0 and right column 60 give
                // hor 240, ver 0, so 120, which turns into 135 after the inversion below.
                int temp = (hor + ver) >> 1;
                // Results above 255 leave the pixel at 0, which the inversion turns into white;
                // written pixels have alpha 0 until the inversion sets it.
                if (temp <= 0xFF) {
                    dstPixels[(srcPixelsRunnerPlus - 1) + k] = (temp << 16) | (temp << 8) | temp;
                }
                // We use the current and next pixel as the previous ones in the next time
                // And the same applies to the pixels from the next rows
                curr1 = curr4;
                // Slides the window one column right so each step only has to read and convert the
                // new right column.
                curr4 = right1;
                curr2 = curr5;
                curr5 = right2;
                curr3 = curr6;
                curr6 = right3;
            }
            // Columns 0 and width - 1 of the middle row get no gradient of their own and copy
            // their inner neighbours.
            dstPixels[srcPixelsRunnerPlus] = dstPixels[srcPixelsRunnerPlus + 1];
            dstPixels[srcPixelsRunnerPlus + runover - 1] = dstPixels[(srcPixelsRunnerPlus + runover) - 2];
            // Moves the window down one row for the next pass.
            srcPixelsRunner = srcPixelsRunnerPlus;
            if (srcPixelsRunnerPlus >= total_num_pixels) {
                break;
            }
        }
        // Do the first and last row of the generated image.
        int srcPixelsRunnerEnd = 0 + runover * (mImageHeight - 1);

        // Exchanges only column 0 of row 0 with column 0 of row 1; the rest of row 0 stays 0 and
        // inverts to white.
        int temp = dstPixels[0 + runover];
        dstPixels[0 + runover] = dstPixels[0];
        dstPixels[0] = temp;

        // Exchanges column 0 of the last row with column 0 of the row above it.
        if (srcPixelsRunnerEnd < total_num_pixels) {
            temp = dstPixels[srcPixelsRunnerEnd - runover];

            dstPixels[srcPixelsRunnerEnd - runover] = dstPixels[srcPixelsRunnerEnd];
            dstPixels[srcPixelsRunnerEnd] = temp;

        }
        // Invert the generated image so the sketch is dark on white paper
        for (int l = 0; l < total_num_pixels; l++) {
            // Each channel becomes 255 minus its value with full alpha; the channels were written
            // equal, so packing blue into the red slot and red into the blue slot gives the same
            // pixel.
            int red = ((dstPixels[l] >> 16) & 0xFF);
            int green = ((dstPixels[l] >> 8) & 0xFF);
            int blue = (dstPixels[l] & 0xFF);
            red = 0xFF - red;
            green = 0xFF - green;
            blue = 0xFF - blue;
            dstPixels[l] = (0xff << 24) | (blue << 16) | (green << 8) | red;
        }
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }

    /**
     * Inverted brightness with a blue tint: a weighted gray value is flipped, then blue is raised
     * by half and red and green are cut to 80 percent.
     */
    public Image negativeEffect() {
        int[] srcPixels = new int[mImageWidth * mImageHeight];
        int[] dstPixels = new int[mImageWidth * mImageHeight];
        int pixelCount = mImageWidth * mImageHeight;

        mImage.getRGB(srcPixels, 0, mImageWidth, 0, 0, mImageWidth, mImageHeight);
        int red = 0, green = 0, blue = 0;
        for (int pixel = 0; pixel < pixelCount; pixel++) {

            int r = (srcPixels[pixel] >> 16) & 0xFF;
            int g = (srcPixels[pixel] >> 8) & 0xFF;
            int b = srcPixels[pixel] & 0xFF;
            // The weights add up to 10000, so the weighted gray stays in 0..255.
            int avg = (r * 2126 + g * 7152 + b * 722) / 10000;
            avg = 255 - avg;
            // Blue is capped at 255, while red and green stay at most 204: black input gives gray
            // 255, blue 382 capped to 255, red and green 204; white input gives black.
            blue = (avg * 150) / 100;
            blue = (blue > 255 ? 255 : blue);
            red = (avg * 80) / 100;
            green = (avg * 80) / 100;

            dstPixels[pixel] = (0xff << 24) | (red << 16) | (green << 8) | blue;
        }
        return Image.createRGBImage(dstPixels, mImageWidth, mImageHeight, false);
    }
}
