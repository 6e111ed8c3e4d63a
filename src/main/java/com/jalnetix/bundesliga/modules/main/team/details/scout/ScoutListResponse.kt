package com.jalnetix.bundesliga.modules.main.team.details.scout

class ScoutListResponse
