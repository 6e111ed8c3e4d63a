/*
 * Three kinds of attachment media: still images, GIFs and generic files.
 */
package app.attachment

enum class MediaType {
    IMAGE,
    GIF,
    FILES
}
