/*
 * Checks that SdkUtils.writeStringToFile and readStringFromFile round-trip a string with
 * multi-byte characters placed across a read-buffer edge.
 */
package com.zensavia.sdk.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryUtilsTest {

    @Test
    public void textWrittenToAFileReadsBackWhole() throws Exception {
        File file = File.createTempFile("text", ".txt");
        // 1023 ASCII bytes put the first two-byte character across the 1024-byte read boundary.
        String content = new String(new char[1023]).replace('\0', 'a') + "éü中文";
        // A true result means the whole string was written.
        assertTrue(SdkUtils.writeStringToFile(file, content));
        // Comparing the whole string catches any character that is split or replaced where one
        // read chunk ends and the next begins.
        assertEquals(content, SdkUtils.readStringFromFile(file));
    }
}
