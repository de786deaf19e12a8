package playback

/** What a playback flow emits once it can play; MappingCollector (id 25) passes only these on. */
interface Playable
