// Stand-in for Minecraft's NativeImage: over java.awt and PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public record NativeImage(BufferedImage image) {
    public static NativeImage read(byte[] bytes) throws IOException {
        // Decodes any format ImageIO knows, whereas Minecraft's NativeImage decodes through STB.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new IOException("Not an image");
        return new NativeImage(image);
    }

    public byte[] asByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
