/*
 * Gives each uploaded file a random name in its original directory.
 */
package model;

import com.oreilly.servlet.multipart.FileRenamePolicy;

import java.io.File;

public class RandomNameUploading implements FileRenamePolicy
{

    /**
     * The new name is the upper-case hex form of a random double's bit pattern, and no extension
     * is kept.
     */
    @Override
    public File rename(File file)
    {
        return new File(file.getParentFile(), Long.toHexString(
            Double.doubleToLongBits(Math.random())).toUpperCase());
    }
}
