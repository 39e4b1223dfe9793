package com.teltatra.desktoppet.data

import app.dao.PetMaxSizeRepository
import app.util.StorageUtils
import app.viewmodel.DownloadViewModel
import com.teltatra.common.model.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import petserver.PetServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val server = PetServer.start()
    private val koin = startAppKoin()
    private val maxSizes = koin.get<PetMaxSizeRepository>()
    private val vm = koin.get<DownloadViewModel>()

    @After
    fun tearDown() {
        stopAppKoin()
        PetServer.stop()
    }

    private fun download(id: Int): Resource<Int> {
        vm.downloadAndUnzip(server + "zips/$id.zip", id)
        waitFor { vm.downloadState.value.let { it is Resource.Failure || it?.data == 100 } }
        return vm.downloadState.value!!
    }

    @Test
    fun aDownloadWritesTheFramesAndTheMaxSizeAndRemovesTheZip() {
        assertEquals(100, download(9999).data)
        val dir = File(StorageUtils.baseDir(), "9999")
        assertTrue(File(dir, "sit/1.png").isFile && File(dir, "bounce/7.png").isFile && File(dir, "scence_eat/1.png").isFile)
        // the 96 px scene and background images are not measured, only the 64 px frames
        assertEquals(64, maxSizes.getMaxSize(9999))
        assertFalse(File(StorageUtils.baseDir(), "9999.zip").exists())
    }

    @Test
    fun aDownloadTheServerAnswersWith404EndsInFailure() {
        assertTrue(download(404) is Resource.Failure)
        assertEquals(0, maxSizes.getMaxSize(404))
    }

    @Test
    fun aPartlyDownloadedZipResumes() {
        val part = URL(server + "zips/1.zip").readBytes().copyOf(1500)
        File(StorageUtils.baseDir(), "1.zip").writeBytes(part)
        assertEquals(100, download(1).data)
        assertTrue(File(StorageUtils.baseDir(), "1/dragging/5.png").isFile)
        assertEquals(64, maxSizes.getMaxSize(1))
    }
}
