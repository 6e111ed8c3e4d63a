package com.jalnetix.bundesliga.modules.main.base.overview.model

/** The base overview changed; its pages reload. */
class OverviewEvent
