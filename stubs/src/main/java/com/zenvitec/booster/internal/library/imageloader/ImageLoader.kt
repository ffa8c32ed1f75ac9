package com.zenvitec.booster.internal.library.imageloader

// Stand-ins for the BuzzBooster SDK's image loader and its Dagger module (not in the vendored code).

interface ImageLoader

class ImageLoaderModule {
    companion object {
        fun providesImageLoader(): ImageLoader = object : ImageLoader {}
    }
}
