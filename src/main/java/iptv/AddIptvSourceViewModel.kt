package iptv

import kotlin.math.abs

object AddIptvSourceViewModel {
    /** Edge map of an ARGB crop: a pixel is an edge when its luma differs from its right or lower neighbour by more than 40. */
    fun computeEdges(width: Int, height: Int, pixels: IntArray): BooleanArray {
        fun luma(p: Int) = (((p shr 16) and 0xFF) * 299 + ((p shr 8) and 0xFF) * 587 + (p and 0xFF) * 114) / 1000
        return BooleanArray(width * height) { i ->
            val x = i % width
            val y = i / width
            val l = luma(pixels[i])
            val dx = if (x + 1 < width) abs(l - luma(pixels[i + 1])) else 0
            val dy = if (y + 1 < height) abs(l - luma(pixels[i + width])) else 0
            maxOf(dx, dy) > 40
        }
    }
}
