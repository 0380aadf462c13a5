/*
 * Compares last-modified times with the arguments swapped for descending order, so a file modified
 * at 200 sorts before one modified at 100.
 */
package comparator

import java.io.File

/**
 * Orders status files newest first (by last-modified time), the order the tabs show them in.
 */
object FileComparator : Comparator<File> {
    override fun compare(first: File, second: File): Int =
        second.lastModified().compareTo(first.lastModified())
}
