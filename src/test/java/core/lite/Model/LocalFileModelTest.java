package core.lite.Model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalFileModelTest {
    @Test
    public void comesBackWholeFromParcel() {
        LocalFileModel file = new LocalFileModel();
        file.fileId = 7;
        file.name = "song";
        file.extension = "mp3";
        file.size = 1234L;
        file.mediaType = "Music";
        file.status = LocalFileModel.DownloadStatus.Paused;
        file.path = "/d/";
        file.localId = 3;

        Parcel parcel = Parcel.obtain();
        file.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LocalFileModel copy = LocalFileModel.CREATOR.createFromParcel(parcel);

        assertEquals("/d/song.mp3", copy.getFullPath());
        assertEquals(7, copy.fileId);
        assertEquals(1234L, copy.size);
        assertEquals("Music", copy.mediaType);
        assertEquals(LocalFileModel.DownloadStatus.Paused, copy.status);
        assertEquals(3, copy.localId);
    }
}
