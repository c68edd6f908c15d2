/*
 * Asks a list of image header parsers, in order, for an int result or an image type. The source is
 * a file-descriptor rewinder, an InputStream or a ByteBuffer. Each public method wraps one parser
 * call in a g_2 or h_2 callback and hands it to d or h, which stop at the first parser that gives
 * an answer. All parsers share one source, so each callback ends with a finally step that runs
 * even when a parser throws.
 */
package com.bumptech.glide.load;

import pool.StreamRewinder;
import util.Pools;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.B_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a_2 {

    /**
     * Callback that runs one parser and returns an int; -1 tells d to try the next parser.
     */
    private interface g_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Callback that runs one parser and returns an image type; UNKNOWN tells h to try the next
     * parser.
     */
    private interface h_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * There is no null check here. Each parser gets a fresh B_2 over a FileInputStream on the
     * descriptor returned by descriptorRewinder.a().
     */
    public static int a(List list, final ParcelFileDescriptorRewinder descriptorRewinder, final StreamRewinder rewinder) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                B_2 stream = null;
                try {
                    stream = new B_2(new FileInputStream(descriptorRewinder.a().getFileDescriptor()), rewinder);
                    return imageHeaderParser.c(stream, rewinder);
                } finally {
                    // stream stays null if building it throws, so h is skipped and only
                    // descriptorRewinder.a() runs.
                    if (stream != null) {
                        stream.h();
                    }
                    descriptorRewinder.a();
                }
            }
        });
    }

    public static int b(List list, final InputStream inputStream, final StreamRewinder rewinder) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        InputStream stream = inputStream;
        // A stream without mark support is wrapped in B_2 with the rewinder before mark is called;
        // a stream that supports mark is used as given.
        if (!inputStream.markSupported()) {
            stream = new B_2(inputStream, rewinder);
        }
        // The mark limit below is 5 × 1024 × 1024 bytes. Under the InputStream contract, reset may
        // fail if a parser reads past it.
        final InputStream markedStream = stream;
        // each parser reads from the mark and the stream is reset after it
        markedStream.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.c(markedStream, rewinder);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * A null buffer returns -1 without calling any parser. Otherwise every parser shares the same
     * buffer, and Pools.rewind runs after each one, even if it throws.
     */
    public static int c(List list, final ByteBuffer byteBuffer, final StreamRewinder rewinder) throws IOException {
        if (byteBuffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.b(byteBuffer, rewinder);
                } finally {
                    Pools.rewind(byteBuffer);
                }
            }
        });
    }

    // returns the first result other than -1
    private static int d(List list, g_2 intParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int parse = intParser.a((ImageHeaderParser) list.get(i));
            // Example: parsers giving -1, 90 and 180 yield 90, and the third is never called. An
            // empty list, or one where every parser gives -1, yields -1. Each element must be an
            // ImageHeaderParser, or the cast throws ClassCastException.
            if (parse != -1) {
                return parse;
            }
        }
        return -1;
    }

    /**
     * Uses the same per-parser descriptor handling as a, but asks each parser's d for an image
     * type.
     */
    public static ImageHeaderParser.ImageType e(List list, final ParcelFileDescriptorRewinder descriptorRewinder, final StreamRewinder rewinder) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                B_2 stream = null;
                try {
                    stream = new B_2(new FileInputStream(descriptorRewinder.a().getFileDescriptor()), rewinder);
                    return imageHeaderParser.d(stream);
                } finally {
                    if (stream != null) {
                        stream.h();
                    }
                    descriptorRewinder.a();
                }
            }
        });
    }

    /**
     * A null stream yields UNKNOWN at once. Otherwise the same wrapping and 5242880-byte mark as
     * in b apply.
     */
    public static ImageHeaderParser.ImageType f(List list, final InputStream inputStream, final StreamRewinder rewinder) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream stream = inputStream;
        if (!inputStream.markSupported()) {
            stream = new B_2(inputStream, rewinder);
        }
        final InputStream markedStream = stream;
        // each parser reads from the mark and the stream is reset after it
        markedStream.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.d(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Takes no rewinder. A null buffer yields UNKNOWN, and Pools.rewind runs after each parser.
     */
    public static ImageHeaderParser.ImageType g(List list, final ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.a(byteBuffer);
                } finally {
                    Pools.rewind(byteBuffer);
                }
            }
        });
    }

    // returns the first result other than UNKNOWN
    private static ImageHeaderParser.ImageType h(List list, h_2 typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType parse = typeParser.a((ImageHeaderParser) list.get(i));
            // An exception from a parser propagates at once and skips the rest of the list.
            // Example: UNKNOWN followed by a known type returns that known type.
            if (parse != ImageHeaderParser.ImageType.UNKNOWN) {
                return parse;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
