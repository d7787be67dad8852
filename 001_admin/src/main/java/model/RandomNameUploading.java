package model;

import com.oreilly.servlet.multipart.FileRenamePolicy;

import java.io.File;

public class RandomNameUploading implements FileRenamePolicy
{

    @Override
    public File rename(File arg0)
    {
        return new File(arg0.getParentFile(), Long.toHexString(
            Double.doubleToLongBits(Math.random())).toUpperCase());
    }
}
