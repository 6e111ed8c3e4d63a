package config

class ConfigurationResponse
