package app.metadata2

import app.metadata3.BinaryVersion
import java.io.DataInputStream
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {

        @JvmField
        val currentVersion = MetadataVersion(1, 0, 7)

        init {
            // An empty version is built once at class load and not kept.
            MetadataVersion()
        }

        /**
         * Reads a count, then that many ints. For example, 3,1,0,7 gives 1.0.7, and a count of 0
         * or less gives an empty version.
         */
        fun read(stream: InputStream): MetadataVersion {
            val input = DataInputStream(stream)
            return MetadataVersion(*(1..input.readInt()).map { input.readInt() }.toIntArray())
        }

    }
}
